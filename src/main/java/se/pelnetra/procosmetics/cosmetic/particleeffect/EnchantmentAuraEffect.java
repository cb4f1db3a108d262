/*
 * Plays enchanting-table glyph particles around the player on each update: a tight puff at waist
 * height while moving, and a wider cloud around the head otherwise.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class EnchantmentAuraEffect extends AbstractParticleEffect {
   public EnchantmentAuraEffect(final ProCosmetics plugin, final User user, final ParticleEffectType type) {
      super(plugin, user, type);
   }

   @Override
   public void onUpdate() {
      int[] keys = ProCosmeticsEffects.getKeys();
      Location location = this.player.getLocation();
      if (this.user.isMoving()) {
         // Location.add changes location itself, so when the idle call below also runs, it starts
         // from this raised point.
         ProCosmeticsEffects.playEffectRadiusCount(EffectState.ENCHANTMENT_TABLE, location.add(0.0, 0.8, 0.0), 0.2, 5);
         if (keys == null) {
            return;
         }
      }

      ProCosmeticsEffects.playEffectRadiusCount(EffectState.ENCHANTMENT_TABLE, location.add(0.0, 1.5, 0.0), 1.0, 5);
   }
}
