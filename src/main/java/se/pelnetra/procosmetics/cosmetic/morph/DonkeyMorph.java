/*
 * Shows the player as a donkey carrying a chest and doubles their walk speed while morphed. The
 * donkey rears up while the player is airborne and not flying, and left-click plays an angry sound
 * behind a short cooldown. Metadata goes out only when the standing state changes.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.entity.Donkey;
import org.bukkit.entity.Horse;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.MenuManager;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.MinecraftVersion;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.VersionUtil;

public class DonkeyMorph extends AbstractMorph
{

	/**
	 * Mirrors the last standing state sent to viewers, so each change is sent once rather than on
	 * every update.
	 */
	private boolean standing;

	public DonkeyMorph(ProCosmetics plugin, User user, MorphType morphType)
	{
		super(plugin, user, morphType);
	}

	@Override
	protected void onMorph()
	{
		final boolean flag = MenuManager.isValid();
		// On 1.8 and older the disguise entity is a Horse given the donkey variant; later versions
		// use the Donkey type directly.
		if(VersionUtil.isAtMost(MinecraftVersion.v1_8))
		{
			Horse horse = (Horse) nmsEntity.getEntity();
			horse.setVariant(Horse.Variant.DONKEY);
			horse.setCarryingChest(true);
			if(!flag)
			{
				((Donkey) nmsEntity.getEntity()).setCarryingChest(true);
			}
		}
		else
		{
			((Donkey) nmsEntity.getEntity()).setCarryingChest(true);
		}

		// Bukkit's default walk speed is 0.2, which onUnmorph restores, so 0.4 doubles it.
		player.setWalkSpeed(0.4f);
	}

	@Override
	public void onUpdate()
	{
		final boolean flag = MenuManager.isValid();
		if(!player.isOnGround() && !player.isFlying() && !standing)
		{
			nmsEntity.setDonkeyStanding(true);
			standing = true;

			nmsEntity.sendMetadataPacket();

			if(flag)
			{
				return;
			}
		}

		// The grounded and airborne conditions exclude each other, so at most one of the two
		// blocks acts per update.
		if((player.isOnGround() || player.isFlying()) && standing)
		{
			nmsEntity.setDonkeyStanding(false);
			standing = false;

			nmsEntity.sendMetadataPacket();
		}
	}

	@Override
	protected void onUnmorph()
	{
		player.setWalkSpeed(0.2f);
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
		if(event.getPlayer() == player && canPerformAbility())
		{
			if(event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK)
			{
				addCooldown(2);
				SoundEffect.ENTITY_DONKEY_ANGRY.play(location, 0.8f, 1.0f);
			}
		}
	}
}
