/*
 * Registers the miniature types in a static block, in order. Each is COMMON with a player head
 * icon picked from what the server's Material enum offers. AbstractMiniature puts the result of
 * getHead on its armor stand at equip, and each lambda loads its miniature class only at that
 * point.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticType;

/**
 * The miniatures, one per class. The head art is missing, so every miniature wears its menu icon,
 * a blank player head. Registering one loads no cosmetic class.
 */
public class MiniatureType extends AbstractCosmeticType {

    private static final List<MiniatureType> TYPES = new ArrayList<>();
    /* looked up by name: before 1.13 the head is SKULL_ITEM */
    private static final Material HEAD = Material.getMaterial("PLAYER_HEAD") != null ? Material.getMaterial("PLAYER_HEAD") : Material.getMaterial("SKULL_ITEM");

    static {
        // Each key feeds the permission, such as procosmetics.miniatures.bare_miniature, and
        // lookups by key in the category.
        register("bare_miniature", "Bare Miniature", (c, u, t) -> new BareMiniature(c, u, t));
        register("blank_miniature", "Blank Miniature", (c, u, t) -> new BlankMiniature(c, u, t));
        register("blaze_miniature", "Blaze Miniature", (c, u, t) -> new BlazeMiniature(c, u, t));
        register("blue_armor_miniature", "Blue Armor Miniature", (c, u, t) -> new BlueArmorMiniature(c, u, t));
        // Key and class name differ here: blue_armor_miniature2 builds BlueGoldArmorMiniature, so
        // code that maps keys to classes must follow this line, not the name.
        register("blue_armor_miniature2", "Blue Armor Miniature 2", (c, u, t) -> new BlueGoldArmorMiniature(c, u, t));
        register("bone_miniature", "Bone Miniature", (c, u, t) -> new BoneMiniature(c, u, t));
        register("bow_miniature", "Bow Miniature", (c, u, t) -> new BowMiniature(c, u, t));
        register("cobweb_miniature", "Cobweb Miniature", (c, u, t) -> new CobwebMiniature(c, u, t));
        register("egg_basket_miniature", "Egg Basket Miniature", (c, u, t) -> new EggBasketMiniature(c, u, t));
        register("ender_pearl_miniature", "Ender Pearl Miniature", (c, u, t) -> new EnderPearlMiniature(c, u, t));
        register("feather_miniature", "Feather Miniature", (c, u, t) -> new FeatherMiniature(c, u, t));
        register("idle_miniature", "Idle Miniature", (c, u, t) -> new IdleMiniature(c, u, t));
        register("mushroom_miniature", "Mushroom Miniature", (c, u, t) -> new MushroomMiniature(c, u, t));
        register("nether_star_miniature", "Nether Star Miniature", (c, u, t) -> new NetherStarMiniature(c, u, t));
        // Likewise, nether_star_miniature2 builds CloudNetherStarMiniature.
        register("nether_star_miniature2", "Nether Star Miniature 2", (c, u, t) -> new CloudNetherStarMiniature(c, u, t));
        register("null_miniature", "Null Miniature", (c, u, t) -> new NullMiniature(c, u, t));
        register("oak_wood_miniature", "Oak Wood Miniature", (c, u, t) -> new OakWoodMiniature(c, u, t));
        register("plain_miniature", "Plain Miniature", (c, u, t) -> new PlainMiniature(c, u, t));
        register("poppy_miniature", "Poppy Miniature", (c, u, t) -> new PoppyMiniature(c, u, t));
        register("redstone_miniature", "Redstone Miniature", (c, u, t) -> new RedstoneMiniature(c, u, t));
        register("rotten_flesh_miniature", "Rotten Flesh Miniature", (c, u, t) -> new RottenFleshMiniature(c, u, t));
        register("snowball_miniature", "Snowball Miniature", (c, u, t) -> new SnowballMiniature(c, u, t));
        register("sugar_cane_miniature", "Sugar Cane Miniature", (c, u, t) -> new SugarCaneMiniature(c, u, t));
        register("tall_grass_miniature", "Tall Grass Miniature", (c, u, t) -> new TallGrassMiniature(c, u, t));
        register("tropical_fish_miniature", "Tropical Fish Miniature", (c, u, t) -> new TropicalFishMiniature(c, u, t));
    }

    private MiniatureType(String key, String name, Factory<MiniatureType> factory) {
        // The super constructor sets the display name, so the head carries the miniature's name.
        super(key, name, CosmeticType.COMMON, new ItemBuilder(HEAD), CosmeticCategory.MINIATURES, factory);
    }

    private static void register(String key, String name, Factory<MiniatureType> factory) {
        // Repeated keys are not checked; the category's getType would return the first.
        TYPES.add(new MiniatureType(key, name, factory));
    }

    public ItemStack getHead() {
        // Builds a new ItemStack from the type's item builder on every call, so each equip gets
        // its own stack with the menu icon's material and name.
        return getItemBuilder().toItemStack();
    }

    public static List<MiniatureType> getTypes() {
        // Returns the registry list itself, in registration order; CosmeticCategory.MINIATURES
        // reads it through getTypes.
        return TYPES;
    }
}
