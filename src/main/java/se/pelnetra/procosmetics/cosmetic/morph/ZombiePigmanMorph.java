package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class ZombiePigmanMorph extends AbstractMorph {

	public ZombiePigmanMorph(ProCosmetics cosmetics, User user, MorphType type) {
		super(cosmetics, user, type);
	}

	@Override
	protected void onMorph() {}

	@Override
	public void onUpdate() {}

	@Override
	protected void onUnmorph() {}

	@EventHandler
	public void onLeftClick(PlayerInteractEvent e) {
		if (e.getPlayer() != player || !canPerformAbility()) {
			return;
		}
		Action action = e.getAction();
		if (action == Action.LEFT_CLICK_AIR || action == Action.LEFT_CLICK_BLOCK) {
			addCooldown(2);
			// Volume 0.5 is lower than the 0.8 used by the cat and wolf morphs.
			SoundEffect.ENTITY_ZOMBIE_PIGMAN_HURT.play(location, 0.5F, 1.0F);
		}
	}

	@Override
	protected boolean hasAttackAnimation() {
		return true;
	}

	@Override
	protected boolean hasItemHoldAnimation() {
		return true;
	}
}
