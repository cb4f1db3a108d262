/*
 * Recolours a sheep morph when its player begins to sneak and the ability is ready. The sheep gets
 * a random dye colour, viewers get a metadata update, and a sound and a cloud puff play.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.DyeColor;
import org.bukkit.entity.Sheep;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerToggleSneakEvent;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class SheepMorph extends AbstractMorph
{

	/**
	 * Cached once so each recolour picks from the full dye list without rebuilding it.
	 */
	private static final DyeColor[] COLORS = DyeColor.values();

	public SheepMorph(ProCosmetics plugin, User user, MorphType morphType)
	{
		super(plugin, user, morphType);
	}

	@Override
	protected void onMorph() {}

	@Override
	public void onUpdate() {}

	@Override
	protected void onUnmorph() {}

	@Override
	protected boolean hasAttackAnimation()
	{
		return true;
	}

	@Override
	protected boolean hasItemHoldAnimation()
	{
		return true;
	}

	@EventHandler
	public void onToggleSneak(PlayerToggleSneakEvent event)
	{
		// Bukkit fires this event before the sneak state changes, so isSneaking() being false here
		// means the player is starting to sneak, not releasing.
		if(event.getPlayer() == player && !player.isSneaking() && canPerformAbility())
		{
			addCooldown(4);

			((Sheep) nmsEntity.getEntity()).setColor(COLORS[CosmeticUtil.randomInt(0, COLORS.length - 1)]);
			nmsEntity.sendMetadataPacket();

			SoundEffect.ENTITY_SHEEP_AMBIENT.play(location, 0.5f, 1.0f);
			// Location.add mutates, so this shifts the shared location field itself up one block.
			ProCosmeticsEffects.playEffectRadiusCount(EffectState.CLOUD, location.add(0, 1, 0), 0.3, 5);
		}
	}

}
