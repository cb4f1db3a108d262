package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class WolfMorph extends AbstractMorph  {

	public WolfMorph(ProCosmetics plugin, User user, MorphType type) {
		super(plugin, user, type);
	}

	@Override
	protected void onMorph() {}

	@Override
	public void onUpdate() {}

	@Override
	protected void onUnmorph() {}

	@EventHandler
	public void onLeftClick(PlayerInteractEvent e) {
		// A click that fails canPerformAbility returns before the action check, adding no
		// cooldown.
		if (e.getPlayer() != player || !canPerformAbility()) {
			return;
		}
		Action action = e.getAction();
		if (action == Action.LEFT_CLICK_AIR || action == Action.LEFT_CLICK_BLOCK) {
			addCooldown(2);
			SoundEffect.ENTITY_WOLF_AMBIENT.play(location, 0.8F, 1.0F);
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
