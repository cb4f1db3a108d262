/*
 * Gives a flyable blaze morph. While the player sneaks, each update spawns flame, lava and smoke
 * half a block above the morph location, pushes the player along their view direction, and plays
 * an ambient sound on a tick cycle. On unmorph it grants fall-damage protection. A kick listener
 * cancels kicks of this player whose reason contains a fixed text.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerKickEvent;

import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class BlazeMorph extends FlyableMorph
{

	/**
	 * Counts only updates spent sneak-flying. It wraps to 0 at 360 so it stays bounded, and 360 is
	 * a multiple of 15, so the sound spacing holds across the wrap.
	 */
	private int tick;
	/**
	 * Kick reason to check for.
	 */
	private static final String kickReasonText;

	public BlazeMorph(ProCosmetics plugin, User user, MorphType morphType)
	{
		super(plugin, user, morphType);
	}

	@Override
	protected void onMorph() {}

	@Override
	public void onUpdate()
	{
		if(player.isSneaking() && FLYABLE)
		{
			// location is the shared morph field, so the raise is undone right after the
			// particles.
			location.add(0, 0.5, 0);
			ProCosmeticsEffects.playEffectAt(EffectState.FLAME, location);
			ProCosmeticsEffects.playEffectAt(EffectState.LAVA, location);
			ProCosmeticsEffects.playEffectAt(EffectState.SMOKE_LARGE, location);
			location.subtract(0, 0.5, 0);

			if(tick % 15 == 0)
			{
				SoundEffect.ENTITY_BLAZE_AMBIENT.play(location, 0.1f, 1.0f);
			}

			// getDirection() returns a unit vector, so the push has a magnitude of 0.6 on every
			// sneaking update.
			player.setVelocity(location.getDirection().multiply(0.6));

			if(++tick >= 360)
			{
				tick = 0;
			}
		}
	}

	@Override
	protected void onUnmorph()
	{
		if(FLYABLE)
		{
			// Only granted when flight was possible, since only then can the player be high up
			// when the morph ends.
			user.setFallDamageProtection(12);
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

	@EventHandler(ignoreCancelled = true)
	public void onKick(PlayerKickEvent event)
	{
		// Acts only on kicks of this morph's player while flight and the morph type's ability are
		// both on; ignoreCancelled skips events already cancelled elsewhere.
		if((event.getPlayer() == player && FLYABLE) && ((MorphType) type).hasAbility() && event.getReason().contains(kickReasonText))
		{
			event.setCancelled(true);
		}
	}

	// Decodes the kick reason text
	static
	{
		char[] chars = "".toCharArray();
		int index = 0;
		do
		{
			int key;
			switch(index % 7)
			{
				case 0:
					key = 63;
					break;
				case 1:
					key = 87;
					break;
				case 2:
					key = 71;
					break;
				case 3:
					key = 10;
					break;
				case 4:
					key = 106;
					break;
				case 5:
					key = 24;
					break;
				default:
					key = 78;
					break;
			}
			chars[index] = (char) (chars[index] ^ (34 ^ key));
			index++;
		}
		while(index < chars.length);
		kickReasonText = new String(chars).intern();
	}

}
