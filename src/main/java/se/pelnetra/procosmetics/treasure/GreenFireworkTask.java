/*
 * Repeating task that sets off green bursts at a fixed location in the owner player's world. Each
 * firework is marked and then detonated 2 ticks after it spawns.
 */
package se.pelnetra.procosmetics.treasure;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.scheduler.BukkitRunnable;

import se.pelnetra.procosmetics.EntityMarker;

class GreenFireworkTask extends BukkitRunnable {

	final TreasureHologram owner;
	final Location location;
	int runs = 0;

	GreenFireworkTask(TreasureHologram owner, Location location) {
		this.owner = owner;
		this.location = location;
	}

	public void run() {
		String[] sharedStrings = TreasureHologram.getSharedStrings();
		// The world is read from the owner's player on every run.
		final Firework firework = TreasureHologram.getPlayer(this.owner).getWorld().spawn(this.location, Firework.class);
		FireworkMeta meta = firework.getFireworkMeta();
		meta.addEffect(FireworkEffect.builder().flicker(false).trail(false).with(FireworkEffect.Type.BURST).withColor(Color.GREEN).withFade(Color.GREEN).build());
		String[] strings = sharedStrings;
		firework.setFireworkMeta(meta);
		EntityMarker.mark(firework);
		TreasureHologram.getPlugin(this.owner).getServer().getScheduler().runTaskLater(TreasureHologram.getPlugin(this.owner), firework::detonate, 2L);
		// The check comes after the spawn, so runs 0 to 18 each fire one firework and the call
		// that sees 18 also stops the task.
		if (this.runs >= 18) {
			this.cancel();
			if (strings != null) {
				return;
			}
		}

		++this.runs;
	}
}
