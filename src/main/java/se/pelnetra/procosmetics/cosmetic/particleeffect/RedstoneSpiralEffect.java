/*
 * Grows a white redstone-dust spiral around the player while idle, and shows a dust puff at waist
 * height while the player moves. The phase field acts as the clock: moving resets it to zero, and
 * each idle update raises it by 0.2. Phase sets both the height and the shrinking radius.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.FastTrig;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class RedstoneSpiralEffect extends AbstractParticleEffect {
   private float phase = 0.0F;

   public RedstoneSpiralEffect(final ProCosmetics plugin, final User user, final ParticleEffectType type) {
      super(plugin, user, type);
   }

   @Override
   public void onUpdate() {
      int[] keys = ProCosmeticsEffects.getKeys();
      Location location = this.player.getLocation();
      float y;
      if (this.user.isMoving()) {
         y = 0.5F;
         ProCosmeticsEffects.playBlockEffectCount(EffectState.REDSTONE, location.add(0.0, y, 0.0), 255, 255, 255, 0.0, 5);
         this.phase = 0.0F;
         if (keys == null) {
            return;
         }
      }

      // Height is 0.4·phase, so the spiral climbs to about 3.4 blocks by the time phase reaches
      // 8.5, after roughly 43 updates.
      this.phase += 0.2;
      y = this.phase * 0.4F;

      spiral: {
         for(float theta = 0.0F; theta <= 6.283185307179586; theta += 1.5707963267948966) {
            Location stepLoc = location.clone();
            // Radius is 0.25·(3π − phase), so it shrinks as the spiral climbs, from about 2.36 at
            // the start to about 0.23 at phase 8.5.
            float x = 0.25F * (3.0F * FastTrig.PI - this.phase) * FastTrig.cos(this.phase + theta);
            float z = 0.25F * (3.0F * FastTrig.PI - this.phase) * FastTrig.sin(this.phase + theta);
            ProCosmeticsEffects.playBlockEffectCount(EffectState.REDSTONE, stepLoc.add(x, y, z), 255, 255, 255, 0.0, 2);
            if (keys != null) {
               break spiral;
            }
         }

         // Once the spiral reaches the top it bursts into snow and starts over
         if (this.phase >= 8.5F) {
            ProCosmeticsEffects.playEffectOffsetSpeedCount(EffectState.SNOW_SHOVEL, location.add(0.0, y, 0.0), 0.0, 0.0, 0.0, 0.5, 20);
            this.phase = 0.0F;
         }
      }

   }
}
