/*
 * Plays the ender-signal world effect at the player's feet on every update, with no movement check
 * and no state kept between calls.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Effect;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class EnderSignalEffect extends AbstractParticleEffect {
   public EnderSignalEffect(final ProCosmetics plugin, final User user, final ParticleEffectType type) {
      super(plugin, user, type);
   }

   @Override
   public void onUpdate() {
      this.player.getWorld().playEffect(this.player.getLocation(), Effect.ENDER_SIGNAL, 0);
   }
}
