/*
 * Registers the particle effect types in a static list when the class loads. All share COMMON
 * rarity, a blaze powder icon and the PARTICLE_EFFECTS category; only key, name and factory vary.
 * The list holds 25 types on 1.13 or newer and 24 below, because one entry depends on the version.
 * getTypes returns the registry list itself, and getRepeatDelay gives every type the same one-tick
 * period.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.MinecraftVersion;
import se.pelnetra.procosmetics.VersionUtil;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticType;

/**
 * The particle effects, one per class. Registering one loads no cosmetic class, so the menus list
 * them although AbstractParticleEffect cannot initialise.
 */
public class ParticleEffectType extends AbstractCosmeticType {

    /**
     * Filled only by register during class initialisation, in the order of the calls below.
     */
    private static final List<ParticleEffectType> TYPES = new ArrayList<>();

    static {
        register("color_fade_ring", "Color Fade Ring", (c, u, t) -> new ColorFadeRing(c, u, t));
        register("crit_wave", "Crit Wave", (c, u, t) -> new CritWave(c, u, t));
        register("dye_swirl", "Dye Swirl", (c, u, t) -> new DyeSwirl(c, u, t));
        register("enchantment_aura_effect", "Enchantment Aura Effect", (c, u, t) -> new EnchantmentAuraEffect(c, u, t));
        register("ender_signal_effect", "Ender Signal Effect", (c, u, t) -> new EnderSignalEffect(c, u, t));
        // Only from 1.13 on; older servers never create this type, and every entry after it sits
        // one place earlier in the list.
        if (VersionUtil.isAtLeast(MinecraftVersion.v1_13)) {
            register("falling_concrete_dust_effect", "Falling Concrete Dust Effect", (c, u, t) -> new FallingConcreteDustEffect(c, u, t));
        }
        register("firework_spiral_effect", "Firework Spiral Effect", (c, u, t) -> new FireworkSpiralEffect(c, u, t));
        register("flame_helix_effect", "Flame Helix Effect", (c, u, t) -> new FlameHelixEffect(c, u, t));
        register("flame_orbit", "Flame Orbit", (c, u, t) -> new FlameOrbit(c, u, t));
        register("flame_orbit_effect", "Flame Orbit Effect", (c, u, t) -> new FlameOrbitEffect(c, u, t));
        register("flame_ring", "Flame Ring", (c, u, t) -> new FlameRing(c, u, t));
        register("heart_circle_effect", "Heart Circle Effect", (c, u, t) -> new HeartCircleEffect(c, u, t));
        register("portal_vortex", "Portal Vortex", (c, u, t) -> new PortalVortex(c, u, t));
        register("pulsing_ring_effect", "Pulsing Ring Effect", (c, u, t) -> new PulsingRingEffect(c, u, t));
        register("rain_cloud", "Rain Cloud", (c, u, t) -> new RainCloud(c, u, t));
        register("redstone_spiral_effect", "Redstone Spiral Effect", (c, u, t) -> new RedstoneSpiralEffect(c, u, t));
        register("redstone_swirl", "Redstone Swirl", (c, u, t) -> new RedstoneSwirl(c, u, t));
        register("redstone_vortex_effect", "Redstone Vortex Effect", (c, u, t) -> new RedstoneVortexEffect(c, u, t));
        register("smoke_trail", "Smoke Trail", (c, u, t) -> new SmokeTrail(c, u, t));
        register("snow_cloud_effect", "Snow Cloud Effect", (c, u, t) -> new SnowCloudEffect(c, u, t));
        register("spark_circle", "Spark Circle", (c, u, t) -> new SparkCircle(c, u, t));
        register("spinning_ring_effect", "Spinning Ring Effect", (c, u, t) -> new SpinningRingEffect(c, u, t));
        register("villager_happy_orbit_effect", "Villager Happy Orbit Effect", (c, u, t) -> new VillagerHappyOrbitEffect(c, u, t));
        register("wandering_ember_effect", "Wandering Ember Effect", (c, u, t) -> new WanderingEmberEffect(c, u, t));
        register("witch_spell_effect", "Witch Spell Effect", (c, u, t) -> new WitchSpellEffect(c, u, t));
    }

    private ParticleEffectType(String key, String name, Factory<ParticleEffectType> factory) {
        super(key, name, CosmeticType.COMMON, new ItemBuilder(Material.BLAZE_POWDER), CosmeticCategory.PARTICLE_EFFECTS, factory);
    }

    private static void register(String key, String name, Factory<ParticleEffectType> factory) {
        // Keys are not checked, so registering a key twice adds two entries.
        TYPES.add(new ParticleEffectType(key, name, factory));
    }

    public static List<ParticleEffectType> getTypes() {
        // Returns the registry list itself, not a copy.
        return TYPES;
    }

    /**
     * Ticks between two updates.
     */
    public long getRepeatDelay() {
        // The same for every type; no per-type value is stored.
        return 1L;
    }
}
