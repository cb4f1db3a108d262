package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class SnowballMorph extends AbstractMorph {

	/**
	 * The snowball in flight, or null when none; compared by identity in each handler.
	 */
	private Snowball snowball;

	public SnowballMorph(ProCosmetics plugin, User user, MorphType type) {
		super(plugin, user, type);
	}

	@Override
	protected void onMorph() {}

	@Override
	public void onUpdate() {}

	@Override
	protected void onUnmorph() {
		if (snowball != null) {
			snowball.remove();
			snowball = null;
		}
	}

	@EventHandler
	public void launchSnowball(PlayerInteractEvent e) {
		// Only LEFT_CLICK_AIR counts, so clicking a block throws nothing.
		if (e.getPlayer() != player || e.getAction() != Action.LEFT_CLICK_AIR || snowball != null || !canPerformAbility()) {
			return;
		}
		snowball = player.launchProjectile(Snowball.class);
		addCooldown(3);
		SoundEffect.ENTITY_CHICKEN_EGG.play(location, 1.0F, 1.0F);
	}

	@EventHandler
	public void onSnowballHit(EntityDamageByEntityEvent e) {
		if (!(e.getEntity() instanceof Player)) {
			return;
		}
		// Events from other damagers, including other morphs' snowballs, are left alone.
		if (e.getDamager() != snowball) {
			return;
		}
		Player target = (Player) e.getEntity();
		// Read before the field is cleared below; knockback pushes the target away from where the
		// snowball struck.
		Location hitLocation = snowball.getLocation();

		CosmeticUtil.knockback(target, hitLocation, 0.8, 0.6);
		ProCosmeticsEffects.showItem(hitLocation, new ItemStack(Material.SNOW_BLOCK));

		// The damage is cancelled, so the hit only knocks back.
		e.setCancelled(true);
		snowball = null;
	}

	@EventHandler
	public void onProjectileHit(ProjectileHitEvent e) {
		// Clears the field when the snowball lands on anything, including blocks, so the next
		// throw is not blocked forever.
		if (e.getEntity() == snowball) {
			snowball = null;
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
