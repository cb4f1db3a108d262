/*
 * Draws flames around the player. Moving players leave two upward flame bursts 0.12 either side of
 * the feet along the yaw. Otherwise six flames circle at radius 2.4 and are pushed toward the
 * player. The angle field turns the circle four degrees per idle update and wraps past 360.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.FastTrig;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class FlameOrbitEffect extends AbstractParticleEffect {
   private int angle;

   public FlameOrbitEffect(final ProCosmetics plugin, final User user, final ParticleEffectType type) {
      super(plugin, user, type);
   }

   @Override
   public void onUpdate() {
      int[] keys = ProCosmeticsEffects.getKeys();
      Location location = this.player.getLocation();
      if (this.user.isMoving()) {
         float yaw = location.getYaw();
         float rad = FastTrig.toRadians(yaw);
         float offset = 0.12F;
         float offsetX = FastTrig.cos(rad) * offset;
         float offsetZ = FastTrig.sin(rad) * offset;
         Location locRight = location.add(offsetX, 0.2, offsetZ);
         ProCosmeticsEffects.playEffectBurst(EffectState.FLAME, locRight, 0.0, 1.0, 0.0, 0.2);
         location.subtract(2.0 * offsetX, 0.0, 2.0 * offsetZ);
         ProCosmeticsEffects.playEffectBurst(EffectState.FLAME, location, 0.0, 1.0, 0.0, 0.2);
         if (keys == null) {
            return;
         }
      }

      float speed = 4.0F;
      location.add(0.0, 0.2, 0.0);
      int i = 0;

      while(true) {
         if (i < 6) {
            // Flames are spaced 120 degrees apart, so indices 0–2 and 3–5 fall on the same three
            // angles until the swap below mirrors the first triangle.
            float rad = FastTrig.toRadians(this.angle * speed + 120.0F * i);
            float offsetX = 2.4F * FastTrig.cos(rad);
            float offsetZ = 2.4F * FastTrig.sin(rad);
            if (keys != null) {
               break;
            }

            // The first three flames circle the other way round
            if (i < 3) {
               float tmp = offsetX;
               offsetX = offsetZ;
               offsetZ = tmp;
            }

            // location is shifted to the flame point and shifted back after playing, so each pass
            // starts from the same centre.
            location.add(offsetX, 0.0, offsetZ);
            // Velocity points from the flame back toward the player's feet. Its horizontal length
            // is the 2.4 radius, and it drops 0.2 vertically because of the raised centre.
            Vector velocity = this.player.getLocation().toVector().subtract(location.toVector());
            ProCosmeticsEffects.playEffectVelocity(EffectState.FLAME, location, velocity, 0.05);
            location.subtract(offsetX, 0.0, offsetZ);
            ++i;
            if (keys == null) {
               continue;
            }
         }

         ++this.angle;
         if (this.angle > 360) {
            this.angle = 0;
         }
         break;
      }

   }
}
