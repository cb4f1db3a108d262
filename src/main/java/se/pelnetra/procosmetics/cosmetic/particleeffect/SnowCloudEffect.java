/*
 * Hangs cloud particles 2.8 blocks above the player with snow particles mixed in, and plays a
 * small snow puff at knee height while the player moves.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class SnowCloudEffect extends AbstractParticleEffect {
   public SnowCloudEffect(final ProCosmetics plugin, final User user, final ParticleEffectType type) {
      super(plugin, user, type);
   }

   @Override
   public void onUpdate() {
      int[] keys = ProCosmeticsEffects.getKeys();
      Location location = this.player.getLocation();
      if (this.user.isMoving()) {
         ProCosmeticsEffects.playEffectRadiusCount(EffectState.SNOW_SHOVEL, location.add(0.0, 0.4, 0.0), 0.0, 2);
         if (keys == null) {
            return;
         }
      }

      ProCosmeticsEffects.playEffectOffsetSpeedCount(EffectState.CLOUD, location.add(0.0, 2.8, 0.0), 0.5, 0.1, 0.5, 0.0, 4);
      // Reuses the location already raised by 2.8 above, so the snow spawns inside the cloud with
      // half the cloud's spread.
      ProCosmeticsEffects.playEffectOffsetSpeedCount(EffectState.SNOW_SHOVEL, location, 0.25, 0.05, 0.25, 0.0, 2);
   }
}
