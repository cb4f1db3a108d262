/*
 * Implements EffectPlayer for 1.13+ servers by mapping each EffectState to the Particle constant
 * with the same name and calling World.spawnParticle at the location. The methods differ only in
 * the count, offsets and speed they pass. With a count of 0, spawnParticle spawns one particle and
 * treats the offsets as its direction, scaled by the speed, so the Count variants of those methods
 * loop instead. Dust, item and block particles also pass the data object their particle type
 * expects.
 */
package se.pelnetra.procosmetics;

import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.FallingBlock;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * The 1.13+ back end: each call is one spawnParticle through the server's particle API.
 */
public class ModernEffectPlayer implements EffectPlayer {

    private static Particle particle(EffectState effect) {
        // valueOf throws IllegalArgumentException when the name matches no Particle on the running
        // server, so every EffectState used here must exist in that server's Particle enum.
        return Particle.valueOf(effect.name());
    }

    private static void spawn(EffectState effect, Location location, int count, double ox, double oy, double oz, double speed) {
        location.getWorld().spawnParticle(particle(effect), location, count, ox, oy, oz, speed);
    }

    @Override
    public void playEffectAt(EffectState effect, Location location) {
        // A count of 1 with zero offsets and zero speed puts a single particle exactly at the
        // location.
        spawn(effect, location, 1, 0.0D, 0.0D, 0.0D, 0.0D);
    }

    @Override
    public void playEffectRadius(EffectState effect, Location location, double speed) {
        spawn(effect, location, 1, 0.0D, 0.0D, 0.0D, speed);
    }

    @Override
    public void playEffectRadiusCount(EffectState effect, Location location, double speed, int count) {
        spawn(effect, location, count, 0.0D, 0.0D, 0.0D, speed);
    }

    @Override
    public void playEffectOffset(EffectState effect, Location location, double ox, double oy, double oz) {
        // A count of 0 spawns one particle that reads ox, oy and oz as its motion vector, not as a
        // random spread.
        spawn(effect, location, 0, ox, oy, oz, 0.0D);
    }

    @Override
    public void playEffectOffsetCount(EffectState effect, Location location, double ox, double oy, double oz, int count) {
        // Each pass spawns one count-0 particle, so a count of 5 gives five particles that share
        // the same offset vector.
        for (int i = 0; i < count; i++) {
            playEffectOffset(effect, location, ox, oy, oz);
        }
    }

    @Override
    public void playEffectOffsetSpeed(EffectState effect, Location location, double ox, double oy, double oz, double speed) {
        // A count of 1 spreads the particle randomly within the offset box, and speed sets its
        // motion.
        spawn(effect, location, 1, ox, oy, oz, speed);
    }

    @Override
    public void playEffectOffsetSpeedCount(EffectState effect, Location location, double ox, double oy, double oz, double speed, int count) {
        spawn(effect, location, count, ox, oy, oz, speed);
    }

    @Override
    public void playEffectBurst(EffectState effect, Location location, double ox, double oy, double oz, double speed) {
        // A count of 0 spawns a single particle whose direction comes from the offsets and whose
        // velocity is scaled by speed.
        spawn(effect, location, 0, ox, oy, oz, speed);
    }

    @Override
    public void playEffectBurstCount(EffectState effect, Location location, double ox, double oy, double oz, double speed, int count) {
        spawn(effect, location, count, ox, oy, oz, speed);
    }

    @Override
    public void playEffectVelocity(EffectState effect, Location location, Vector dir, double speed) {
        // The direction's components become the motion of one count-0 particle, scaled by speed.
        spawn(effect, location, 0, dir.getX(), dir.getY(), dir.getZ(), speed);
    }

    @Override
    public void playEffectVelocityCount(EffectState effect, Location location, Vector dir, double speed, int count) {
        for (int i = 0; i < count; i++) {
            playEffectVelocity(effect, location, dir, speed);
        }
    }

    @Override
    public void playBlockEffect(EffectState effect, Location location, int red, int green, int blue, double speed) {
        playBlockEffectCount(effect, location, red, green, blue, speed, 1);
    }

    @Override
    public void playBlockEffectCount(EffectState effect, Location location, int red, int green, int blue, double speed, int count) {
        // Color.fromRGB throws IllegalArgumentException for any component outside 0 to 255; for
        // example, 255, 0, 0 gives red dust of size 1. Zero offsets put every particle on the
        // point, and the speed argument is not used.
        location.getWorld().spawnParticle(particle(effect), location, count, 0.0D, 0.0D, 0.0D, 0.0D,
                new Particle.DustOptions(Color.fromRGB(red, green, blue), 1F));
    }

    @Override
    public void playEffectSimple(Location location, double color) {
        // With a count of 0, the x offset carries the note's colour value, not a position offset.
        location.getWorld().spawnParticle(Particle.NOTE, location, 0, color, 0.0D, 0.0D, 1.0D);
    }

    @Override
    public void playItemEffect(EffectState effect, Location location, double ox, double oy, double oz, ItemStack stack, double speed) {
        playItemEffectCount(effect, location, ox, oy, oz, stack, speed, 1);
    }

    @Override
    public void playItemEffectCount(EffectState effect, Location location, double ox, double oy, double oz, ItemStack stack, double speed, int count) {
        Particle particle = particle(effect);
        // Particles whose data type is BlockData need the material's block data, and every other
        // particle gets the ItemStack itself.
        Object data = particle.getDataType() == BlockData.class ? stack.getType().createBlockData() : stack;
        location.getWorld().spawnParticle(particle, location, count, ox, oy, oz, speed, data);
    }

    @Override
    public void playItemVelocityEffect(EffectState effect, Location location, Vector dir, ItemStack stack, double speed) {
        // The direction's components are passed as offsets with a count of 1, so here they size a
        // spread box instead of setting a direction as in playEffectVelocity.
        playItemEffectCount(effect, location, dir.getX(), dir.getY(), dir.getZ(), stack, speed, 1);
    }

    @Override
    public void playItemVelocityEffectCount(EffectState effect, Location location, Vector dir, ItemStack stack, double speed, int count) {
        for (int i = 0; i < count; i++) {
            playItemVelocityEffect(effect, location, dir, stack, speed);
        }
    }

    @Override
    public void playStaticItemEffect(Location location, double ox, double oy, double oz, ItemStack stack, double speed) {
        playStaticItemEffectCount(location, ox, oy, oz, stack, speed, 1);
    }

    @Override
    public void playStaticItemEffectCount(Location location, double ox, double oy, double oz, ItemStack stack, double speed, int count) {
        // Always spawns ITEM_CRACK with the stack as its data; no EffectState is involved.
        location.getWorld().spawnParticle(Particle.ITEM_CRACK, location, count, ox, oy, oz, speed, stack);
    }

    @Override
    public void playStaticItemVelocity(Location location, Vector dir, ItemStack stack, double speed) {
        // A count of 0 turns the direction into the motion of a single item fragment, scaled by
        // speed.
        playStaticItemEffectCount(location, dir.getX(), dir.getY(), dir.getZ(), stack, speed, 0);
    }

    @Override
    public void playStaticItemVelocityCount(Location location, Vector dir, ItemStack stack, double speed, int count) {
        for (int i = 0; i < count; i++) {
            playStaticItemVelocity(location, dir, stack, speed);
        }
    }

    @Override
    public void showItem(Location location, ItemStack stack) {
        // STEP_SOUND plays the block-break particles and sound for the stack's material.
        location.getWorld().playEffect(location, Effect.STEP_SOUND, stack.getType());
    }

    @Override
    public void showFallingBlock(Location location, FallingBlock block) {
        // The material is taken from the falling block's BlockData.
        location.getWorld().playEffect(location, Effect.STEP_SOUND, block.getBlockData().getMaterial());
    }
}
