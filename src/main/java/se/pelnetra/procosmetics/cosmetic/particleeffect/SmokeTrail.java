/*
 * Emits two large smoke particles just above the feet on each frame the owner is moving, and
 * nothing while the player stands still or the shared array is set.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class SmokeTrail extends AbstractParticleEffect {

	public SmokeTrail(ProCosmetics plugin, User owner, ParticleEffectType type) {
		super(plugin, owner, type);
	}

	@Override
	public void onUpdate() {
		if (user.isMoving()) {
		    ProCosmeticsEffects.playEffectRadiusCount( EffectState.SMOKE_LARGE, player.getLocation().clone().add(0.0D, 0.1D, 0.0D),0.0D,2);
		}
	}
}
