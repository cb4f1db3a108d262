/*
 * Plays flame particles for the player: a single flame just above the feet while moving, otherwise
 * two flames mirrored through the player whose distance swells and shrinks. The angle counter sets
 * the width and the phase counter sets the direction.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.FastTrig;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class FlameHelixEffect extends AbstractParticleEffect {
   private int angle;
   private float phase;

   public FlameHelixEffect(final ProCosmetics plugin, final User user, final ParticleEffectType type) {
      super(plugin, user, type);
   }

   @Override
   public void onUpdate() {
      int[] keys = ProCosmeticsEffects.getKeys();
      Location location = this.player.getLocation().add(0.0, 0.2, 0.0);
      if (this.user.isMoving()) {
         ProCosmeticsEffects.playEffectRadiusCount(EffectState.FLAME, location.add(0.0, 0.2, 0.0), 0.1, 1);
         if (keys == null) {
            return;
         }
      }

      // Amplitude is 2·sin(4·angle°), with angle running from 0 to 179. The width passes zero
      // every 45 steps and goes negative; for example, angle 30 gives 2·sin 120° ≈ 1.73.
      float amplitude = 2.0F * FastTrig.sin(4.0F * FastTrig.toRadians(this.angle));
      ++this.angle;
      if (this.angle >= 180) {
         this.angle = 0;
      }

      // Phase steps by 0.15 rad and resets after passing π, about 21 steps, so the flames sweep
      // half a turn and then jump back.
      this.phase += 0.15;
      if (this.phase > Math.PI) {
         this.phase = 0.0F;
      }

      float offsetX = amplitude * FastTrig.cos(this.phase);
      float offsetZ = amplitude * FastTrig.sin(this.phase);
      ProCosmeticsEffects.playEffectRadiusCount(EffectState.FLAME, location.add(offsetX, 0.0, offsetZ), 0.0, 2);
      ProCosmeticsEffects.playEffectRadiusCount(EffectState.FLAME, location.subtract(2.0 * offsetX, 0.0, 2.0 * offsetZ), 0.0, 2);
   }
}
