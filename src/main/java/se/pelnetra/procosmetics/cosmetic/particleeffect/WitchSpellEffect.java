/*
 * Plays witch-spell particles for the player: two upward bursts either side of the feet while
 * moving, otherwise a spell cloud at the feet and two opposite flame jets aimed down from 2.5
 * blocks up. The angle field turns the jets eight degrees per idle update and wraps after 360.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.FastTrig;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class WitchSpellEffect extends AbstractParticleEffect {
   private int angle;

   public WitchSpellEffect(final ProCosmetics plugin, final User user, final ParticleEffectType type) {
      super(plugin, user, type);
   }

   @Override
   public void onUpdate() {
      int[] keys = ProCosmeticsEffects.getKeys();
      Location location = this.player.getLocation();

      effect: {
         if (this.user.isMoving()) {
            float yaw = location.getYaw();
            float rad = FastTrig.toRadians(yaw);
            float offset = 0.12F;
            float offsetX = offset * FastTrig.cos(rad);
            float offsetZ = offset * FastTrig.sin(rad);
            Location locRight = location.add(offsetX, 0.2, offsetZ);
            ProCosmeticsEffects.playEffectBurst(EffectState.SPELL_WITCH, locRight, 0.0, 1.0, 0.0, 0.2);
            // location was moved to the right-hand point, so subtracting twice the offset lands on
            // the mirror point, still 0.2 up.
            location.subtract(2.0 * offsetX, 0.0, 2.0 * offsetZ);
            ProCosmeticsEffects.playEffectBurst(EffectState.SPELL_WITCH, location, 0.0, 1.0, 0.0, 0.2);
            if (keys == null) {
               break effect;
            }
         }

         ProCosmeticsEffects.playEffectRadiusCount(EffectState.SPELL_WITCH, location, 0.3, 2);
         location.add(0.0, 2.5, 0.0);
         float radius = 1.5F;
         // Factor 8 makes one step 8 degrees, so the jets complete a lap every 45 updates.
         float angleRad = 8.0F * FastTrig.toRadians(this.angle);
         float radX = radius * FastTrig.cos(angleRad);
         float radZ = radius * FastTrig.sin(angleRad);
         // Burst direction (radX, -1.5, radZ) tilts the jet outward and downward. The next call
         // uses the negated horizontal part for the opposite side.
         ProCosmeticsEffects.playEffectBurst(EffectState.FLAME, location, radX, -1.5, radZ, 0.1);
         ProCosmeticsEffects.playEffectBurst(EffectState.FLAME, location, -radX, -1.5, -radZ, 0.1);
         ++this.angle;
         if (this.angle > 360) {
            this.angle = 0;
         }
      }

      if (!ConfigFlags.isActive()) {
         ProCosmeticsEffects.setKeys(new int[5]);
      }

   }
}
