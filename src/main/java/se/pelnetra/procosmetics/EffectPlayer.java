/*
 * Declares the particle and display calls that a version-specific back end must supply. The
 * families differ only in their extra parameters: offset, speed, direction, colour or item. Each
 * Count variant adds an amount to the matching call.
 */
package se.pelnetra.procosmetics;

import org.bukkit.Location;
import org.bukkit.entity.FallingBlock;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * The running version's particle back end behind {@link ProCosmeticsEffects}.
 */
public interface EffectPlayer {

    /**
     * Takes only the kind and the place, with no spread, speed or amount.
     */
    void playEffectAt(EffectState effect, Location location);

    void playEffectRadius(EffectState effect, Location location, double speed);

    /**
     * Same as playEffectRadius, plus a count.
     */
    void playEffectRadiusCount(EffectState effect, Location location, double speed, int count);

    void playEffectOffset(EffectState effect, Location location, double ox, double oy, double oz);

    void playEffectOffsetCount(EffectState effect, Location location, double ox, double oy, double oz, int count);

    void playEffectOffsetSpeed(EffectState effect, Location location, double ox, double oy, double oz, double speed);

    void playEffectOffsetSpeedCount(EffectState effect, Location location, double ox, double oy, double oz, double speed, int count);

    void playEffectBurst(EffectState effect, Location location, double ox, double oy, double oz, double speed);

    void playEffectBurstCount(EffectState effect, Location location, double ox, double oy, double oz, double speed, int count);

    /**
     * Passes a direction vector in place of the three offsets.
     */
    void playEffectVelocity(EffectState effect, Location location, Vector dir, double speed);

    void playEffectVelocityCount(EffectState effect, Location location, Vector dir, double speed, int count);

    /**
     * Colour is passed as separate red, green and blue ints alongside the effect.
     */
    void playBlockEffect(EffectState effect, Location location, int red, int green, int blue, double speed);

    void playBlockEffectCount(EffectState effect, Location location, int red, int green, int blue, double speed, int count);

    /**
     * Takes no EffectState, so the particle kind is left to the implementation; only a location
     * and a double are passed.
     */
    void playEffectSimple(Location location, double color);

    void playItemEffect(EffectState effect, Location location, double ox, double oy, double oz, ItemStack stack, double speed);

    void playItemEffectCount(EffectState effect, Location location, double ox, double oy, double oz, ItemStack stack, double speed, int count);

    void playItemVelocityEffect(EffectState effect, Location location, Vector dir, ItemStack stack, double speed);

    void playItemVelocityEffectCount(EffectState effect, Location location, Vector dir, ItemStack stack, double speed, int count);

    /**
     * The static item calls take no EffectState, unlike playItemEffect.
     */
    void playStaticItemEffect(Location location, double ox, double oy, double oz, ItemStack stack, double speed);

    void playStaticItemEffectCount(Location location, double ox, double oy, double oz, ItemStack stack, double speed, int count);

    void playStaticItemVelocity(Location location, Vector dir, ItemStack stack, double speed);

    void playStaticItemVelocityCount(Location location, Vector dir, ItemStack stack, double speed, int count);

    /**
     * Takes an item stack rather than a particle kind.
     */
    void showItem(Location location, ItemStack stack);

    /**
     * Receives an existing FallingBlock entity rather than creating one.
     */
    void showFallingBlock(Location location, FallingBlock block);
}
