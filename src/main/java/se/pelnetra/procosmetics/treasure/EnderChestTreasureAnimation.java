/*
 * Spawns four ender chest stands together at the arena center, then spirals them outward at a
 * fixed height half a block below it. Once the radius passes 3.5, ender chests are placed on every
 * arena location and the stands are removed. radius carries over between calls, so the spiral's
 * size follows how many times onIdle has run, while its angle follows ticks.
 */
package se.pelnetra.procosmetics.treasure;

import org.bukkit.Location;
import org.bukkit.Material;

import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.TaskRegistry;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.user.User;

public class EnderChestTreasureAnimation extends TreasureOpener {

	public EnderChestTreasureAnimation(ProCosmetics plugin, TreasureArena arena, Treasure treasure, User user) {
		super(plugin, arena, treasure, user);
	}

	@Override
	public void buildNextStage() {
		ConfigFlags[] tasks = TaskRegistry.getTasks();
		if (stage == 4) {
			// All stands start on one spot, and onIdle spreads them apart.
			Location location = arena.getCenter().clone().add(0.5D, 0.0D, 0.5D);

			for (int i = 0; i < 4; ++i) {
				addHelmetStand(Material.ENDER_CHEST, location);
				if (tasks != null) {
					break;
				}
			}
		}

	}

	/**
	 * On each call the stands circle outward. The radius grows by 0.03, and the angle is
	 * 0.5 * ticks.
	 */
	@Override
	public void onIdle() {
		ConfigFlags[] tasks = TaskRegistry.getTasks();
		Location loc = arena.getCenter().clone().add(0.5D, -0.5D, 0.5D);
		double angle = 0.5F * ticks;
		radius += 0.03F;
		// Pitch climbs with the radius. For example, radius 1.5 gives pitch 0.75.
		SoundEffect.ENTITY_HORSE_LAND.play(user.getPlayer(), 0.2F, radius / 2.0F);

		for (int i = 0; i < helmetEntities.size(); ++i) {
			AbstractNMSEntity entity = helmetEntities.get(i);
			double x = loc.getX();
			double y = loc.getY();
			double z = loc.getZ();
			if (tasks != null) {
				return;
			}

			// each stand is offset to its own side of the center
			offset:
			{
				// The four cases rotate the base offset by 0, 90, -90 and 180 degrees, keeping the
				// stands a quarter turn apart on the circle.
				if (i == 0) {
					x += radius * Math.cos(angle);
					z += radius * Math.sin(angle);
					if (tasks == null) {
						break offset;
					}
					ConfigFlags.setActive(!ConfigFlags.isEnabled());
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
			// add moves location in place after the packet is sent, so only the particles sit 0.7
			// higher.
			ProCosmeticsEffects.playEffectAt(EffectState.VILLAGER_HAPPY, location.add(0.0D, 0.7D, 0.0D));
		}

		// If radius starts at 0, it passes 3.5 on the 117th call, since 116 steps of 0.03 give
		// only 3.48.
		if (radius > 3.5D) {
			for (Location chestLocation : arena.getLocations()) {
				placeChest(Material.ENDER_CHEST, chestLocation);
				if (tasks != null) {
					return;
				}

				if (tasks != null) {
					break;
				}
			}

			removeHelmetStands();
		}

	}
}
