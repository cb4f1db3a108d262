/*
 * Gives a flying wither morph that fires one skull at a time. Whenever the player touches ground,
 * they are launched up and flight is turned on. A left-click in the air launches a marked skull
 * and starts a cooldown; the skull is removed after 60 ticks or when it explodes. Its explosion is
 * replaced by sound, particles and throwing nearby players, and unmorph clears any skull still
 * alive.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.MenuManager;
import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.EntityMarker;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class WitherMorph extends FlyableMorph
{

	/**
	 * Holds the one live skull. While it is non-null, further launches are refused, and
	 * removeSkull or onUnmorph clears it.
	 */
	private WitherSkull skull;

	public WitherMorph(ProCosmetics plugin, User user, MorphType morphType)
	{
		super(plugin, user, morphType);
	}

	@Override
	public void onUpdate()
	{
		if(player.isOnGround() && FLYABLE)
		{
			// Runs on every grounded update, so a landing is undone on the next update.
			player.setVelocity(new Vector(0, 1, 0));
			player.setAllowFlight(true);
			player.setFlying(true);
		}
	}

	@Override
	protected void onUnmorph()
	{
		// The superclass cleanup runs first, then the skull is discarded so it cannot outlive the
		// morph.
		super.onUnmorph();

		if(skull != null)
		{
			skull.remove();
			skull = null;
		}
	}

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
		if(event.getPlayer() == player && event.getAction() == Action.LEFT_CLICK_AIR && skull == null && canPerformAbility())
		{
			skull = player.launchProjectile(WitherSkull.class);
			EntityMarker.mark(skull);

			SoundEffect.ENTITY_WITHER_SHOOT.play(location, 1, 1);
			addCooldown(5);
			// 60 ticks is 3 seconds. removeSkull's null check makes this call do nothing if the
			// skull has already exploded.
			cosmetics.getServer().getScheduler().runTaskLater(cosmetics, this::removeSkull, 60);
		}
	}

	@EventHandler
	public void onExplode(EntityExplodeEvent event)
	{
		final boolean flag = MenuManager.isValid();
		if(event.getEntity() == skull)
		{
			// Cancelling the explosion stops its block damage; the effects below stand in for it.
			event.setCancelled(true);

			Location location = skull.getLocation();
			SoundEffect.ENTITY_WITHER_BREAK_BLOCK.play(location, 1, 1);
			ProCosmeticsEffects.playEffectOffsetSpeedCount(EffectState.EXPLOSION_LARGE, location, 0.1d, 0.1d, 0.1d, 0.1d, 1);

			// The loop depends on a flag from MenuManager.isValid(). When it is true, the owner is
			// skipped and every other player within 2.5 blocks gets fall protection and a random
			// launch. When it is false, the handler returns at the first nearby player, before
			// removeSkull runs.
			List<Player> nearbyPlayers = CosmeticUtil.getNearbyPlayers(location, 2.5d);
			for(Player nearbyPlayer : nearbyPlayers)
			{
				if(!flag)
				{
					return;
				}

				if(nearbyPlayer == player && flag)
				{
					continue;
				}

				User user = cosmetics.getUserManager().getUser(nearbyPlayer);
				if(user != null)
				{
					user.setFallDamageProtection(6);
				}

				// x and z are drawn from -0.5 to 0.5 for sideways scatter, and y from 0.8 to 1.5
				// for the upward throw.
				nearbyPlayer.setVelocity(new Vector(CosmeticUtil.randomRange(-0.5, 0.5), CosmeticUtil.randomRange(0.8d, 1.5d), CosmeticUtil.randomRange(-0.5d, 0.5d)));

				if(!flag)
				{
					break;
				}
			}

			removeSkull();
		}
	}

	/**
	 * Because of the null check, it is safe to call more than once, from the scheduler, the
	 * explosion handler or both.
	 */
	private void removeSkull()
	{
		if(skull != null)
		{
			skull.remove();
			skull = null;
		}
	}

}
