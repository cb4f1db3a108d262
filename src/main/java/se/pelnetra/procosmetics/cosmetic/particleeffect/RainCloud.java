/*
 * Keeps a cloud over a standing player's head with water drops under it. Moving instead emits a
 * water splash just above the feet.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class RainCloud extends AbstractParticleEffect {

    public RainCloud(ProCosmetics plugin, User owner, ParticleEffectType type) {
        super(plugin, owner, type);
    }

    @Override
    public void onUpdate() {
        final int[] keyData = getKeyData();
        Location location = player.getLocation();
        if (user.isMoving()) {
            // add changes location itself, so when the shared array is set the cloud ends up 3.1
            // above the feet instead of 2.8.
            ProCosmeticsEffects.playEffectRadiusCount(EffectState.WATER_SPLASH, location.add(0.0D, 0.3D, 0.0D), 0D, 5);
            if (keyData == null) {
                return;
            }
        }
        ProCosmeticsEffects.playEffectOffsetSpeedCount( EffectState.CLOUD, location.add(0.0D, 2.8D, 0.0D), 0.50D, 0.10D, 0.50D, 0, 4);
        // location was already raised at the previous line, so the drops start inside the cloud.
        ProCosmeticsEffects.playEffectOffsetSpeedCount( EffectState.WATER_DROP, location, 0.25D, 0.05D, 0.25D, 0, 2);
    }
}
