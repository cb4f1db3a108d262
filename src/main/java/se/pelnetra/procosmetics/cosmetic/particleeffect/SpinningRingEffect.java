/*
 * Plays static red-dye item particles around the player: a cluster at chest height while moving,
 * otherwise a cluster circling at radius 0.8 well above the head. The angle field advances once
 * per idle update and wraps after 360.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.FastTrig;
import se.pelnetra.procosmetics.ItemType;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class SpinningRingEffect extends AbstractParticleEffect {
   private int angle;

   public SpinningRingEffect(final ProCosmetics plugin, final User user, final ParticleEffectType type) {
      super(plugin, user, type);
   }

   @Override
   public void onUpdate() {
      int[] keys = ProCosmeticsEffects.getKeys();
      Location location = this.player.getLocation();
      if (this.user.isMoving()) {
         location.add(0.0, 0.6, 0.0);
         int i = 0;

         while(i < 3) {
            // Makes up to three calls. When getKeys returns a non-null array, the method returns
            // after the first call and skips the idle ring.
            ProCosmeticsEffects.playStaticItemEffect(location, 0.2, 0.2, 0.2, ItemType.RED_DYE.getItemStack(), 0.0);
            ++i;
            if (keys != null) {
               return;
            }

            if (keys != null) {
               break;
            }
         }

         if (keys == null) {
            return;
         }
      }

      float radius = 0.8F;
      // Factor 14 turns each step into 14 degrees; for example, angle 10 places the cluster at 140
      // degrees.
      float angleRad = 14.0F * FastTrig.toRadians(this.angle);
      float radX = radius * FastTrig.cos(angleRad);
      float radZ = radius * FastTrig.sin(angleRad);
      location.add(radX, 2.4, radZ);

      ring: {
         for(float i = 0.0F; i < 3.0F; ++i) {
            ProCosmeticsEffects.playStaticItemEffect(location, 0.2, 0.2, 0.2, ItemType.RED_DYE.getItemStack(), 0.04);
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
