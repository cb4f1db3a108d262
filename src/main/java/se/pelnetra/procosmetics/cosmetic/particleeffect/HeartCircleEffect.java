/*
 * Floats heart particles around the player: one at chest height while moving, otherwise one
 * circling above the head at radius 0.6. The angle counter advances once per idle update and wraps
 * after 360.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.FastTrig;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class HeartCircleEffect extends AbstractParticleEffect {
   private int angle;

   public HeartCircleEffect(final ProCosmetics plugin, final User user, final ParticleEffectType type) {
      super(plugin, user, type);
   }

   @Override
   public void onUpdate() {
      int[] keys = ProCosmeticsEffects.getKeys();
      Location location = this.player.getLocation();
      if (this.user.isMoving()) {
         ProCosmeticsEffects.playEffectAt(EffectState.HEART, location.add(0.0, 0.6, 0.0));
         if (keys == null) {
            return;
         }
      }

      // Multiplying by 30 turns one counter step into 30 degrees, so the heart jumps between 12
      // positions and completes a lap every 12 updates.
      float angleRad = 30.0F * FastTrig.toRadians(this.angle);
      float radius = 0.6F;
      float radX = radius * FastTrig.cos(angleRad);
      float radZ = radius * FastTrig.sin(angleRad);
      ProCosmeticsEffects.playEffectAt(EffectState.HEART, location.add(radX, 2.1, radZ));
      ++this.angle;
      if (this.angle > 360) {
         this.angle = 0;
      }

   }
}
