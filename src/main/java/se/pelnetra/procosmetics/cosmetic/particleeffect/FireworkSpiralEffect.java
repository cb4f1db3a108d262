/*
 * Sprays firework sparks around the player. While moving, two sparks are played 0.1 either side of
 * the feet along the yaw, each with an upward velocity. Otherwise a ring of five sparks is played
 * at radius 2.5. The angle field advances by one on each idle update and wraps past 360, which
 * turns the ring.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.FastTrig;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class FireworkSpiralEffect extends AbstractParticleEffect {
   /**
    * Counts in degrees and advances once per idle update. It is multiplied by the spin factor 4
    * before use, so one step turns the ring 4 degrees.
    */
   private int angle;

   public FireworkSpiralEffect(final ProCosmetics plugin, final User user, final ParticleEffectType type) {
      super(plugin, user, type);
   }

   @Override
   public void onUpdate() {
      int[] keys = ProCosmeticsEffects.getKeys();
      Location location = this.player.getLocation().add(0.0, 0.1, 0.0);
      if (this.user.isMoving()) {
         float rad = FastTrig.toRadians(location.getYaw());
         float offset = 0.1F;
         float offsetX = offset * FastTrig.cos(rad);
         float offsetZ = offset * FastTrig.sin(rad);
         Vector velocity = new Vector(0.0, 0.6, 0.0);
         Location locRight = location.add(offsetX, 0.0, offsetZ);
         ProCosmeticsEffects.playEffectVelocity(EffectState.FIREWORKS_SPARK, locRight, velocity, 0.3);
         // Subtracting twice the offset moves from the right-hand point, across the player, to the
         // mirror point on the left.
         location.subtract(2.0 * offsetX, 0.0, 2.0 * offsetZ);
         ProCosmeticsEffects.playEffectVelocity(EffectState.FIREWORKS_SPARK, location, velocity, 0.3);
         if (keys == null) {
            return;
         }
      }

      location.add(0.0, 0.3, 0.0);
      Vector velocity = new Vector();
      int count = 5;
      float spin = 4.0F;
      float radius = 2.5F;
      float interval = 360.0F / count;

      ring: {
         for(int i = 0; i < count; ++i) {
            // Spacing is 360/5 = 72 degrees, times spin 4, so neighbouring sparks sit 288 degrees
            // apart. That still gives five distinct points: 0, 288, 216, 144 and 72.
            float rad = spin * FastTrig.toRadians(interval * i + this.angle);
            float x = radius * FastTrig.sin(rad);
            float z = radius * FastTrig.cos(rad);
            velocity.setX((double)x).setZ((double)z);
            Location sparkLocation = location.clone().add(x, 0.0, z);
            // The velocity is set to the spark's own outward offset, with a speed factor of -0.1.
            ProCosmeticsEffects.playEffectVelocity(EffectState.FIREWORKS_SPARK, sparkLocation, velocity, -0.1);
            if (keys != null) {
               break ring;
            }

            if (keys != null) {
               break;
            }
         }

         ++this.angle;
      }

      if (this.angle > 360) {
         this.angle = 0;
      }

   }
}
