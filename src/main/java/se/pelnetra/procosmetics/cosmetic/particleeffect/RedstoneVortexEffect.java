/*
 * Draws a red dust vortex around the player: a single puff while moving, otherwise fourteen layers
 * of paired particles climbing from just above the feet. The step field rotates the whole cone two
 * degrees per idle update and wraps after 360.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.FastTrig;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class RedstoneVortexEffect extends AbstractParticleEffect {
   private int step;

   public RedstoneVortexEffect(final ProCosmetics plugin, final User user, final ParticleEffectType type) {
      super(plugin, user, type);
   }

   @Override
   public void onUpdate() {
      int[] keys = ProCosmeticsEffects.getKeys();
      Location location = this.player.getLocation().add(0.0, 0.1, 0.0);
      if (this.user.isMoving()) {
         location.add(0.0, 0.2, 0.0);
         ProCosmeticsEffects.playBlockEffectCount(EffectState.REDSTONE, location, 250, 0, 0, 0.0, 2);
         if (keys == null) {
            return;
         }
      }

      float radius = 1.2F;
      int steps = 14;

      // Two opposite particles per layer, rising and narrowing into a cone
      vortex: {
         for(int i = 0; i < steps; ++i) {
            // Each layer turns 270/14 ≈ 19.3 degrees further than the one below, so the fourteen
            // layers wind three quarters of a turn from bottom to top.
            float px = FastTrig.toRadians(270.0F / steps * i + this.step * 2.0F);
            float offsetX = radius * FastTrig.cos(px);
            float offsetZ = radius * FastTrig.sin(px);
            // Adding π places the second particle directly opposite the first, across the centre.
            float offsetX2 = radius * FastTrig.cos(px + FastTrig.PI);
            float offsetZ2 = radius * FastTrig.sin(px + FastTrig.PI);
            location.add(offsetX, 0.0, offsetZ);
            ProCosmeticsEffects.playBlockEffect(EffectState.REDSTONE, location, 255, 0, 0, 0.0);
            location.subtract(offsetX, 0.0, offsetZ);
            location.add(offsetX2, 0.0, offsetZ2);
            ProCosmeticsEffects.playBlockEffect(EffectState.REDSTONE, location, 255, 0, 0, 0.0);
            location.subtract(offsetX2, 0.0, offsetZ2);
            location.add(0.0, 0.2, 0.0);
            // Radius falls by 0.08 per layer, from 1.2 at the bottom to 0.16 on the fourteenth,
            // while the height rises 0.2 per layer.
            radius -= 0.08F;
            if (keys != null) {
               break vortex;
            }
         }

         ++this.step;
      }

      if (this.step > 360) {
         this.step = 0;
      }

   }
}
