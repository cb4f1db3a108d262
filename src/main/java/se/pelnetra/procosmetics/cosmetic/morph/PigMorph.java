/*
 * Makes a pig morph bump into nearby players. Every fifth update, each player within 2.5 blocks is
 * pushed away from the morph and the morph is pushed back from them, with a pig sound at each.
 * Left-click also plays the sound behind a short cooldown.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class PigMorph extends AbstractMorph
{

	/**
	 * Wraps at 360, a multiple of 5, so bumps stay evenly spaced across the wrap.
	 */
	private int tickCounter;

	public PigMorph(ProCosmetics plugin, User user, MorphType morphType)
	{
		super(plugin, user, morphType);
	}

	@Override
	protected void onMorph() {}

	@Override
	public void onUpdate()
	{
		if(tickCounter % 5 == 0)
		{
			CosmeticUtil.forNearbyPlayers(player, location, 2.5, nearbyPlayer -> {
				CosmeticUtil.knockback(nearbyPlayer, this.location, 0.5, 0.4);
				Location entityLocation = nearbyPlayer.getLocation();
				// Both knockbacks use the same strengths, 0.5 and 0.4, so the pair separate
				// symmetrically.
				CosmeticUtil.knockback(this.player, entityLocation, 0.5, 0.4);
				SoundEffect.ENTITY_PIG_AMBIENT.play(entityLocation, 0.8f, 1.0f);
			});
		}

		if(++tickCounter >= 360)
		{
			tickCounter = 0;
		}
	}

	@Override
	protected void onUnmorph() {}

	@Override
	protected boolean hasAttackAnimation()
	{
		return false;
	}

	@Override
	protected boolean hasItemHoldAnimation()
	{
		return false;
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent event)
	{
		if(event.getPlayer() == player && canPerformAbility())
		{
			if(event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK)
			{
				addCooldown(2);
				SoundEffect.ENTITY_PIG_AMBIENT.play(location, 0.8f, 1.0f);
			}
		}
	}

}
