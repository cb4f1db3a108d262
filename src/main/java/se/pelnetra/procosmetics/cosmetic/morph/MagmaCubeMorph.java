package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.entity.MagmaCube;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class MagmaCubeMorph extends AbstractMorph {

	/**
	 * Upward part added to every leap before the minimum-height check.
	 */
	private final static Vector BOOST_VECTOR = new Vector(0.0, 0.6, 0.0);

	public MagmaCubeMorph(ProCosmetics plugin, User user, MorphType type) {
		super(plugin, user, type);
	}

	@Override
	protected void onMorph() {
		// The cast assumes the disguise entity is a MagmaCube.
		MagmaCube magmaCube = (MagmaCube) nmsEntity.getEntity();
		magmaCube.setSize(3);
	}

	@Override
	public void onUpdate() {
		// There is no cooldown here, so every update while the player stays sneaking on the ground
		// sets the velocity again.
		if (player.isSneaking() && player.isOnGround()) {
			Vector velocity = location.getDirection().multiply(0.8).add(BOOST_VECTOR);
			// Looking straight down gives y = -0.8 + 0.6 = -0.2, raised to 0.5; a level look gives
			// 0.6 and is kept.
			if (velocity.getY() < 0.5) {
				velocity.setY(0.5);
			}
			player.setVelocity(velocity);
			SoundEffect.ENTITY_MAGMA_CUBE_JUMP.play(location, 0.8F, 1.0F);
			ProCosmeticsEffects.playEffectOffsetSpeedCount(EffectState.LAVA, location, 1.0, 0.8, 1.0, 0.0, 12);
			User user = cosmetics.getUserManager().getUser(player);
			if (user != null) {
				user.setFallDamageProtection(5);
			}
		}
	}

	@Override
	protected void onUnmorph() {}

	@Override
	protected boolean hasAttackAnimation() {
		return false;
	}

	@Override
	protected boolean hasItemHoldAnimation() {
		return false;
	}
}
