/*
 * Lets a creeper morph charge and explode. Sneaking primes the disguise and raises a fuse count
 * each update. Once the fuse reaches 32, the blast knocks back nearby players, grants them fall
 * protection and starts a cooldown. The path depends on a flag read from MenuManager.isActive() at
 * the start of each update. With the flag false, sneaking returns early, so the blast runs on the
 * first update after sneaking stops with the fuse at 32 or more; stopping earlier falls to the
 * end, which unprimes and zeroes the fuse.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import java.util.Iterator;

import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.MenuManager;
import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class CreeperMorph extends AbstractMorph
{

	private int fuse;

	public CreeperMorph(ProCosmetics plugin, User user, MorphType morphType)
	{
		super(plugin, user, morphType);
	}

	@Override
	protected void onMorph() {}

	@Override
	public void onUpdate()
	{
		final boolean flag = MenuManager.isActive();
		if(player.isSneaking() && canPerformAbility())
		{
			setPrimed(true);

			// Pitch climbs with the fuse up to 10: a fuse of 0 gives 0, 5 gives 1.0 and 10 gives
			// 2.0. Past 10 it stays at 1.0.
			SoundEffect.ENTITY_CREEPER_PRIMED.play(location, 0.5f, (fuse <= 10 ? fuse / 5f : 1f));
			fuse++;

			if(!flag)
			{
				return;
			}

			ConfigFlags.setEnabled(!ConfigFlags.isEnabled());
		}

		if(fuse >= 32)
		{
			ProCosmeticsEffects.playEffectRadiusCount(EffectState.EXPLOSION_HUGE, location, 0, 1);
			SoundEffect.ENTITY_GENERIC_EXPLODE.play(location, 0.5f, 1);

			// The blast radius is 5 blocks. When the iterator runs out, the morph is unprimed and
			// the cooldown starts.
			Iterator<Player> iterator = CosmeticUtil.getNearbyPlayers(location, 5.0d).iterator();
			while(true)
			{
				if(!iterator.hasNext())
				{
					setPrimed(false);
					addCooldown(8);
					break;
				}
				Player nearbyPlayer = iterator.next();
				if(flag)
				{
					break;
				}
				// With the flag false, the morphing player is skipped, so only others are thrown.
				if(nearbyPlayer == player && !flag)
				{
					continue;
				}

				CosmeticUtil.knockback(nearbyPlayer, location, 1.2d, 1.5d);
				User user = cosmetics.getUserManager().getUser(nearbyPlayer);
				if(user != null)
				{
					user.setFallDamageProtection(6);
				}

				if(flag)
				{
					setPrimed(false);
					addCooldown(8);
					break;
				}
			}

			if(!flag)
			{
				fuse = 0;
				return;
			}
		}

		// Unprimes only if the disguise is still shown powered, which avoids sending a metadata
		// packet on every idle update.
		if(nmsEntity.isCreeperPowered())
		{
			setPrimed(false);
		}
		fuse = 0;
	}

	/**
	 * Ignited and powered are set together and sent in one metadata packet, so viewers see both
	 * changes at once.
	 */
	private void setPrimed(boolean primed)
	{
		nmsEntity.setCreeperIgnited(primed);
		nmsEntity.setCreeperPowered(primed);
		nmsEntity.sendMetadataPacket();

	}

	@Override
	protected void onUnmorph()
	{
		fuse = 0;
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

}
