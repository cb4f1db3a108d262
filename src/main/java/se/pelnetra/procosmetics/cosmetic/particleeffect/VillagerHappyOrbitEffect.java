/*
 * Circles a happy-villager particle around the player at radius 1 with a slow vertical bob, on
 * every update regardless of movement.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.FastTrig;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class VillagerHappyOrbitEffect extends AbstractParticleEffect {
   private int angle;

   public VillagerHappyOrbitEffect(final ProCosmetics plugin, final User user, final ParticleEffectType type) {
      super(plugin, user, type);
   }

   @Override
   public void onUpdate() {
      float angleRad = 10.0F * FastTrig.toRadians(this.angle);
      float offsetX = FastTrig.sin(angleRad);
      // Height is 1.2 + sin(0.2·angleRad), so the bob runs five times slower than the orbit and
      // ranges from 0.2 to 2.2 blocks.
      float offsetY = FastTrig.sin(0.2F * angleRad) + 1.2F;
      float offsetZ = FastTrig.cos(angleRad);
      Location location = this.player.getLocation().add(offsetX, offsetY, offsetZ);
      ProCosmeticsEffects.playEffectAt(EffectState.VILLAGER_HAPPY, location);
      ++this.angle;
      if (this.angle > 360) {
         this.angle = 0;
      }

   }
}
