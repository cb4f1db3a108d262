/*
 * Turns a melee hit on another player into a confusion effect. When this morph's player strikes a
 * player and the ability is ready, the target gets nausea and blindness, a hurt animation, sounds
 * and two particle bursts, and the hit itself is cancelled. The other lifecycle hooks do nothing.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class ConfusionMorph extends AbstractMorph
{

	public ConfusionMorph(ProCosmetics plugin, User user, MorphType morphType)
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
		return false;
	}

	@Override
	protected boolean hasItemHoldAnimation()
	{
		return false;
	}

	@EventHandler
	public void onHit(EntityDamageByEntityEvent event)
	{
		if(event.getDamager() == player && event.getEntity() instanceof Player && canPerformAbility())
		{
			Player target = (Player) event.getEntity();

			// Durations are in ticks at 20 per second: 180 ticks of nausea (9 s) and 60 of
			// blindness (3 s), both at amplifier 0, the first level.
			target.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 20 * 9, 0));
			target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20 * 3, 0));

			target.playEffect(EntityEffect.HURT);

			Location location = target.getLocation();
			SoundEffect.ENTITY_WOLF_HOWL.play(location, 0.8f, 2.0f);
			// Redstone particles spread from one block above the target's feet; the spider-eye
			// burst below sits 1.8 blocks up.
			ProCosmeticsEffects.playStaticItemEffectCount(location.add(0.0d, 1d, 0.0d), 0.3d, 0.3d, 0.3d, new ItemStack(Material.REDSTONE), 0.0d, 30);

			// The location was moved up by the add call above
			SoundEffect.ENTITY_SPIDER_HURT.play(location, 1f, 1f);
			ProCosmeticsEffects.playStaticItemEffectCount(location.add(0.0d, 0.8, 0.0d), 0.3d, 0.0d, 0.3d, new ItemStack(Material.SPIDER_EYE), 0.1, 20);

			addCooldown(6);
			// Cancelling the event means the hit deals no damage, so only the effects land.
			event.setCancelled(true);
		}
	}
}
