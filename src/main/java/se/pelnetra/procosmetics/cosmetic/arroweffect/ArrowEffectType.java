/*
 * Holds the registry of arrow effect types, filled in a static block when the class initializes.
 * Every entry is COMMON with an arrow icon. Its factory lambda builds the matching cosmetic class
 * only when equip runs it.
 */
package se.pelnetra.procosmetics.cosmetic.arroweffect;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticType;

/**
 * The arrow effects, one per class. Registering one loads no cosmetic class.
 */
public class ArrowEffectType extends AbstractCosmeticType {

    /**
     * Kept in registration order; getTypes hands out this list itself, not a copy.
     */
    private static final List<ArrowEffectType> TYPES = new ArrayList<>();

    static {
        // The constructor call sits inside a lambda, so DyeArrowEffect loads only when first
        // equipped. A class that fails to load shows up as the LinkageError that equip logs.
        register("dye_arrow_effect", "Dye Arrow Effect", (c, u, t) -> new DyeArrowEffect(c, u, t));
        register("emerald_block_arrow_effect", "Emerald Block Arrow Effect", (c, u, t) -> new EmeraldBlockArrowEffect(c, u, t));
        register("enchantment_arrow_effect", "Enchantment Arrow Effect", (c, u, t) -> new EnchantmentArrowEffect(c, u, t));
        register("firework_arrow_effect", "Firework Arrow Effect", (c, u, t) -> new FireworkArrowEffect(c, u, t));
        register("flame_arrow_effect", "Flame Arrow Effect", (c, u, t) -> new FlameArrowEffect(c, u, t));
        register("heart_arrow_effect", "Heart Arrow Effect", (c, u, t) -> new HeartArrowEffect(c, u, t));
        register("item_arrow_effect", "Item Arrow Effect", (c, u, t) -> new ItemArrowEffect(c, u, t));
        register("lapis_block_arrow_effect", "Lapis Block Arrow Effect", (c, u, t) -> new LapisBlockArrowEffect(c, u, t));
        register("lava_arrow_effect", "Lava Arrow Effect", (c, u, t) -> new LavaArrowEffect(c, u, t));
        register("note_arrow_effect", "Note Arrow Effect", (c, u, t) -> new NoteArrowEffect(c, u, t));
        register("quartz_block_arrow_effect", "Quartz Block Arrow Effect", (c, u, t) -> new QuartzBlockArrowEffect(c, u, t));
        register("redstone_block_arrow_effect", "Redstone Block Arrow Effect", (c, u, t) -> new RedstoneBlockArrowEffect(c, u, t));
        register("smoke_arrow_effect", "Smoke Arrow Effect", (c, u, t) -> new SmokeArrowEffect(c, u, t));
        register("witch_arrow_effect", "Witch Arrow Effect", (c, u, t) -> new WitchArrowEffect(c, u, t));
    }

    /**
     * Private, so register is the only way to create one. The key also ends the permission, for
     * example procosmetics.arrow_effects.smoke_arrow_effect.
     */
    private ArrowEffectType(String key, String name, Factory<ArrowEffectType> factory) {
        super(key, name, CosmeticType.COMMON, new ItemBuilder(Material.ARROW), CosmeticCategory.ARROW_EFFECTS, factory);
    }

    private static void register(String key, String name, Factory<ArrowEffectType> factory) {
        // A repeated key would add a second entry, and the category's getType returns the earlier
        // one.
        TYPES.add(new ArrowEffectType(key, name, factory));
    }

    public static List<ArrowEffectType> getTypes() {
        return TYPES;
    }
}
