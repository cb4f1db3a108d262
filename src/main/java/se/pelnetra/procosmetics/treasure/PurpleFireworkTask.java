/*
 * Each run spawns one firework in the owner player's world at the stored location. It gets a
 * single burst effect with no flicker or trail and is marked through EntityMarker. detonate is
 * then scheduled two ticks later.
 */
package se.pelnetra.procosmetics.treasure;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.scheduler.BukkitRunnable;

import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.EntityMarker;

/**
 * Repeating task that fires a fuchsia burst fading to purple at the location. It fires while runs
 * is 0 to 10, which is 11 fireworks, then cancels.
 */
class PurpleFireworkTask extends BukkitRunnable {

	final TreasureHologram owner;
	final Location location;
	int runs = 0;

	PurpleFireworkTask(TreasureHologram owner, Location location) {
		this.owner = owner;
		this.location = location;
	}

	public void run() {
		Firework firework = TreasureHologram.getPlayer(this.owner).getWorld().spawn(this.location, Firework.class);
		FireworkMeta meta = firework.getFireworkMeta();
		meta.addEffect(FireworkEffect.builder().flicker(false).trail(false).with(FireworkEffect.Type.BURST).withColor(Color.FUCHSIA).withFade(Color.PURPLE).build());
		String[] sharedStrings = TreasureHologram.getSharedStrings();
		firework.setFireworkMeta(meta);
		String[] strings = sharedStrings;
		EntityMarker.mark(firework);
		// runTaskLater counts its delay in server ticks, so the firework bursts almost where it
		// spawned instead of flying up first.
		TreasureHologram.getPlugin(this.owner).getServer().getScheduler().runTaskLater(TreasureHologram.getPlugin(this.owner), firework::detonate, 2L);
		if (this.runs >= 10) {
			this.cancel();
		}

		++this.runs;
		if (ConfigFlags.isActive()) {
			TreasureHologram.setSharedStrings(new String[3]);
		}

	}
}
