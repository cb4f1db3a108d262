/*
 * Holds the registry of death effect types, built in a static block. Each is COMMON with a bone
 * icon, and its lambda creates the cosmetic only at equip.
 */
package se.pelnetra.procosmetics.cosmetic.deatheffect;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticType;

/**
 * The death effects, one per class. Registering one loads no cosmetic class.
 */
public class DeathEffectType extends AbstractCosmeticType {

    /**
     * Kept in registration order and returned as the list itself by getTypes.
     */
    private static final List<DeathEffectType> TYPES = new ArrayList<>();

    static {
        // Keys form part of the permission, for example
        // procosmetics.death_effects.dye_death_effect, and are used in key lookups in the
        // category, so renaming one changes both.
        register("dye_death_effect", "Dye Death Effect", (c, u, t) -> new DyeDeathEffect(c, u, t));
        register("enchant_death_effect", "Enchant Death Effect", (c, u, t) -> new EnchantDeathEffect(c, u, t));
        register("firework_death_effect", "Firework Death Effect", (c, u, t) -> new FireworkDeathEffect(c, u, t));
        register("flame_death_effect", "Flame Death Effect", (c, u, t) -> new FlameDeathEffect(c, u, t));
        register("glitter_death_effect", "Glitter Death Effect", (c, u, t) -> new GlitterDeathEffect(c, u, t));
        register("heart_death_effect", "Heart Death Effect", (c, u, t) -> new HeartDeathEffect(c, u, t));
        register("lapis_death_effect", "Lapis Death Effect", (c, u, t) -> new LapisDeathEffect(c, u, t));
        register("lava_death_effect", "Lava Death Effect", (c, u, t) -> new LavaDeathEffect(c, u, t));
        register("lightning_death_effect", "Lightning Death Effect", (c, u, t) -> new LightningDeathEffect(c, u, t));
        register("redstone_death_effect", "Redstone Death Effect", (c, u, t) -> new RedstoneDeathEffect(c, u, t));
        register("smoke_death_effect", "Smoke Death Effect", (c, u, t) -> new SmokeDeathEffect(c, u, t));
        register("witch_death_effect", "Witch Death Effect", (c, u, t) -> new WitchDeathEffect(c, u, t));
    }

    /**
     * The super constructor sets the bone icon's display name to name.
     */
    private DeathEffectType(String key, String name, Factory<DeathEffectType> factory) {
        super(key, name, CosmeticType.COMMON, new ItemBuilder(Material.BONE), CosmeticCategory.DEATH_EFFECTS, factory);
    }

    private static void register(String key, String name, Factory<DeathEffectType> factory) {
        // Repeated keys are not checked; the category's getType returns the first match.
        TYPES.add(new DeathEffectType(key, name, factory));
    }

    /**
     * Backs CosmeticCategory.DEATH_EFFECTS; callers get the mutable list.
     */
    public static List<DeathEffectType> getTypes() {
        return TYPES;
    }
}
