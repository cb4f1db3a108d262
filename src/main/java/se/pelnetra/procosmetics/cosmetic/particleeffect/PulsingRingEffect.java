/*
 * Plays a simple effect whose extra value pulses with step/24: a dot at chest height while moving,
 * otherwise a point circling above the head at radius 0.6. Both counters persist across calls;
 * angle steps the circle and step drives the pulse.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.FastTrig;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class PulsingRingEffect extends AbstractParticleEffect {
   private int angle;
   private int step;

   public PulsingRingEffect(final ProCosmetics plugin, final User user, final ParticleEffectType type) {
      super(plugin, user, type);
   }

   @Override
   public void onUpdate() {
      int[] keys = ProCosmeticsEffects.getKeys();
      Location location = this.player.getLocation();

      effect: {
         if (this.user.isMoving()) {
            // step/24.0 uses floating-point division, giving values from 0 to 1 in steps of about
            // 0.042.
            ProCosmeticsEffects.playEffectSimple(location.add(0.0, 0.6, 0.0), this.step / 24.0);
            if (keys == null) {
               break effect;
            }
         }

         // Factor 12 turns one counter step into 12 degrees, so the point completes a lap every 30
         // updates.
         float angleRad = 12.0F * FastTrig.toRadians(this.angle);
         float radius = 0.6F;
         float offsetX = radius * FastTrig.cos(angleRad);
         float offsetZ = radius * FastTrig.sin(angleRad);
         ProCosmeticsEffects.playEffectSimple(location.add(offsetX, 2.2, offsetZ), this.step / 24.0);
         ++this.angle;
         if (this.angle > 360) {
            this.angle = 0;
         }
      }

      // The pulse step runs from 0 to 24 and wraps around
      if (this.step > 23) {
         this.step = 0;
         if (keys == null) {
            return;
         }
      }

      ++this.step;
   }
}
