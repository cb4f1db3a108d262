package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.MenuManager;
import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class IronGolemMorph extends AbstractMorph {

	public IronGolemMorph(ProCosmetics plugin, User user, MorphType type) {
		super(plugin, user, type);
	}

	@Override
	protected void onMorph() {}

	@Override
	public void onUpdate() {}

	@Override
	protected void onUnmorph() {}

	@Override
	@EventHandler
	public void onAttackClick(PlayerInteractEvent e) {
		// Read once per click and held for the whole loop; when false, the method returns at the
		// first nearby player, so no knockback or sound follows, though the cooldown and animation
		// are already applied.
		final boolean enabled = MenuManager.isValid();
		if (e.getPlayer() != player) {
			return;
		}
		Action action = e.getAction();
		if ((action == Action.LEFT_CLICK_AIR || action == Action.LEFT_CLICK_BLOCK) && !isCooldown()) {
			if (!((MorphType) type).hasAbility()) {
				return;
			}
			addCooldown(4);

			// Impact point two blocks ahead, at the player's height
			Location target = this.location.clone().add(location.getDirection().multiply(2));
			target.setY(location.getY());

			nmsEntity.sendIronGolemAttackAnimationPacket();

			for (Player nearbyPlayer : CosmeticUtil.getNearbyPlayers(target, 3)) {
				if (!enabled) {
					return;
				}
				// The player doing the slam may be within range of the target but is skipped.
				if (nearbyPlayer != player) {
					// Knockback is from the slammer's own position, not from the target point, so
					// players are pushed away from the golem.
					CosmeticUtil.knockback(nearbyPlayer, this.location, 0.3, 0.9);
					ProCosmeticsEffects.playEffectRadiusCount(EffectState.CLOUD, nearbyPlayer.getLocation().add(0, 0.3, 0), 0.1F, 5);
					User user = cosmetics.getUserManager().getUser(nearbyPlayer);
					if (user != null) {
						// Players with no User record get the knockback but no fall damage
						// protection.
						user.setFallDamageProtection(4);
					}
				}
				if (!enabled) {
					break;
				}
			}
			SoundEffect.ENTITY_IRON_GOLEM_HURT.play(this.location, 0.6F, 1.2F);
		}
	}

	@Override
	protected boolean hasAttackAnimation() {
		return false;
	}

	@Override
	protected boolean hasItemHoldAnimation() {
		return false;
	}

}
