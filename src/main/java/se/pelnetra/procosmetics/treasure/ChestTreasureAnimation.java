/*
 * Circles four chest stands around the arena center at a fixed radius of 3.2 while lowering them.
 * Once they pass below the first arena location's height, chests are placed on every arena
 * location and the stands are removed. buildNextStage spawns the stands at stage 4, and onIdle
 * works out their positions from ticks on each call rather than stepping them.
 */
package se.pelnetra.procosmetics.treasure;

import java.util.Iterator;

import org.bukkit.Location;
import org.bukkit.Material;

import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.TaskRegistry;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.user.User;

public class ChestTreasureAnimation extends TreasureOpener {

	public ChestTreasureAnimation(ProCosmetics plugin, TreasureArena arena, Treasure treasure, User user) {
		super(plugin, arena, treasure, user);
	}

	@Override
	public void buildNextStage() {
		ConfigFlags[] tasks = TaskRegistry.getTasks();
		if (stage == 4) {
			for (int i = 0; i < 4; ++i) {
				// Each stand starts 3 blocks above an arena location, counting from index 2.
				Location newLoc = arena.getLocations().get(i + 2).clone().add(0.0D, 3.0D, 0.0D);
				addHelmetStand(Material.CHEST, newLoc);
				if (tasks != null) {
					break;
				}
			}
		}

	}

	@Override
	public void onIdle() {
		ConfigFlags[] tasks = TaskRegistry.getTasks();
		double angle = 0.075F * ticks;
		radius = 3.2F;
		// Height falls by half the angle, which is 0.0375 per tick. At ticks 40 the angle is 3.0
		// and the ring sits 5.0 above the center.
		Location loc = arena.getCenter().clone().add(0.5D, 6.5D - angle / 2.0D, 0.5D);

		animation:
		{
			for (int i = 0; i < helmetEntities.size(); ++i) {
				AbstractNMSEntity entity = helmetEntities.get(i);
				double x = loc.getX();
				double y = loc.getY();
				double z = loc.getZ();
				if (tasks != null) {
					break animation;
				}

				// each stand is offset to its own side of the center
				offset:
				{
					// The four cases rotate the base offset by 0, 90, -90 and 180 degrees, so the
					// stands stay a quarter turn apart on the circle.
					if (i == 0) {
						x += radius * Math.cos(angle);
						z += radius * Math.sin(angle);
						if (tasks == null) {
							break offset;
						}
					}

					if (i == 1) {
						x -= radius * Math.sin(angle);
						z += radius * Math.cos(angle);
						if (tasks == null) {
							break offset;
						}
					}

					if (i == 2) {
						x += radius * Math.sin(angle);
						z -= radius * Math.cos(angle);
						if (tasks != null) {
							x -= radius * Math.cos(angle);
							z -= radius * Math.sin(angle);
						}
					} else {
						x -= radius * Math.cos(angle);
						z -= radius * Math.sin(angle);
					}
				}

				Location location = new Location(loc.clone().getWorld(), x, y, z);
				location.setDirection(arena.getCenter().clone().toVector().clone().subtract(location.toVector()));
				entity.sendPositionRotationPacket(location);
				ProCosmeticsEffects.playEffectAt(EffectState.CLOUD, entity.getLocation().clone().add(0.0D, 0.6D, 0.0D));
			}

			// When the center and the first location share a height, this first holds at tick 174.
			// There 6.5 - 0.0375 * 174 = -0.025, while tick 173 still gives 0.0125.
			if (loc.getY() < arena.getLocations().get(0).getY()) {
				Iterator<Location> iterator = arena.getLocations().iterator();

				while (iterator.hasNext()) {
					Location chestLocation = iterator.next();
					placeChest(Material.CHEST, chestLocation);
					if (tasks != null) {
						break animation;
					}

					if (tasks == null) {
						continue;
					}
				}

				removeHelmetStands();
			}
		}

		if (ConfigFlags.isActive()) {
			TaskRegistry.setTasks(new ConfigFlags[5]);
		}

	}

}
