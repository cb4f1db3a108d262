/*
 * Registers the morph types in a static list when the class loads, and the list order is the order
 * of the calls below. Every morph is COMMON, has a leather helmet icon and belongs to the MORPHS
 * category. Types therefore differ only in key, display name, the mob name the morph disguises as,
 * and factory. The mob name is chosen from the server version once, during class initialisation.
 * It becomes an EntityType only when getEntityType is called, and getTypes hands out the registry
 * list itself rather than a copy.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.MinecraftVersion;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.VersionUtil;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticType;

/**
 * The morphs, one per class, each with the mob it disguises as (named by version where the name
 * changed). Registering one loads no cosmetic class.
 */
public class MorphType extends AbstractCosmeticType {

    /**
     * Only register adds to this list, and only during static initialisation.
     */
    private static final List<MorphType> TYPES = new ArrayList<>();

    static {
        register("blaze_morph", "Blaze Morph", "BLAZE", (c, u, t) -> new BlazeMorph(c, u, t));
        // The server version picks the stored name: 1.14 or newer stores CAT, older servers store
        // OCELOT. The donkey and zombie pigman lines do the same with their own cut-off versions.
        register("cat_morph", "Cat Morph", VersionUtil.isAtLeast(MinecraftVersion.v1_14) ? "CAT" : "OCELOT", (c, u, t) -> new CatMorph(c, u, t));
        register("confusion_morph", "Confusion Morph", "SPIDER", (c, u, t) -> new ConfusionMorph(c, u, t));
        register("cow_morph", "Cow Morph", "COW", (c, u, t) -> new CowMorph(c, u, t));
        register("creeper_morph", "Creeper Morph", "CREEPER", (c, u, t) -> new CreeperMorph(c, u, t));
        register("donkey_morph", "Donkey Morph", VersionUtil.isAtMost(MinecraftVersion.v1_8) ? "HORSE" : "DONKEY", (c, u, t) -> new DonkeyMorph(c, u, t));
        register("elder_guardian_morph", "Elder Guardian Morph", "GUARDIAN", (c, u, t) -> new ElderGuardianMorph(c, u, t));
        register("iron_golem_morph", "Iron Golem Morph", "IRON_GOLEM", (c, u, t) -> new IronGolemMorph(c, u, t));
        register("magma_cube_morph", "Magma Cube Morph", "MAGMA_CUBE", (c, u, t) -> new MagmaCubeMorph(c, u, t));
        register("pig_morph", "Pig Morph", "PIG", (c, u, t) -> new PigMorph(c, u, t));
        register("sheep_morph", "Sheep Morph", "SHEEP", (c, u, t) -> new SheepMorph(c, u, t));
        register("slime_morph", "Slime Morph", "SLIME", (c, u, t) -> new SlimeMorph(c, u, t));
        register("snowball_morph", "Snowball Morph", "SNOWMAN", (c, u, t) -> new SnowballMorph(c, u, t));
        register("wither_morph", "Wither Morph", "WITHER", (c, u, t) -> new WitherMorph(c, u, t));
        register("wolf_morph", "Wolf Morph", "WOLF", (c, u, t) -> new WolfMorph(c, u, t));
        register("zombie_pigman_morph", "Zombie Pigman Morph", VersionUtil.isAtLeast(MinecraftVersion.v1_16) ? "ZOMBIFIED_PIGLIN" : "PIG_ZOMBIE", (c, u, t) -> new ZombiePigmanMorph(c, u, t));
    }

    /**
     * Kept as an enum constant name rather than an EntityType, so it is looked up only when
     * getEntityType runs.
     */
    private final String entityType;

    private MorphType(String key, String name, String entityType, Factory<MorphType> factory) {
        super(key, name, CosmeticType.COMMON, new ItemBuilder(Material.LEATHER_HELMET), CosmeticCategory.MORPHS, factory);
        this.entityType = entityType;
    }

    private static void register(String key, String name, String entityType, Factory<MorphType> factory) {
        TYPES.add(new MorphType(key, name, entityType, factory));
    }

    public EntityType getEntityType() {
        // EntityType.valueOf resolves the stored name on every call and throws
        // IllegalArgumentException if the running server has no constant of that name.
        return EntityType.valueOf(entityType);
    }

    public boolean hasAbility() {
        // Reads morphs.abilities from the config named config on each call, so every morph type
        // gets the same answer.
        return ProCosmetics.getPlugin().getConfigManager().getConfig("config").getBoolean("morphs.abilities");
    }

    public static List<MorphType> getTypes() {
        return TYPES;
    }
}
