/*
 * Lowers chest-topped stands from above the arena's positions. Each stand becomes a placed chest
 * once it falls below the first position's height.
 */
package se.pelnetra.procosmetics.treasure;

import org.bukkit.Location;
import org.bukkit.Material;

import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.TaskRegistry;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.user.User;

public class ChestDropAnimation extends TreasureOpener {

	public ChestDropAnimation(ProCosmetics plugin, TreasureArena arena, Treasure treasure, User user) {
		super(plugin, arena, treasure, user);
	}

	@Override
	public void buildNextStage() {
		// Stages 4 to 11 map to locations 0 to 7, and each stand sits 3 blocks up, facing the
		// center.
		if (stage > 3 && stage < 12) {
			Location loc = arena.getLocations().get(stage - 4).clone().add(0.0D, 3.0D, 0.0D);
			loc.setDirection(arena.getCenter().clone().toVector().clone().subtract(loc.toVector()));
			addHelmetStand(Material.CHEST, loc);
		}

	}

	@Override
	public void onIdle() {
		ConfigFlags[] tasks = TaskRegistry.getTasks();
		int i = 0;

		while (i < helmetEntities.size()) {
			AbstractNMSEntity entity = helmetEntities.get(i);
			Location loc = entity.getLocation().clone();
			ProCosmeticsEffects.playEffectAt(EffectState.SMOKE_LARGE, loc.add(0.0D, 1.0D, 0.0D));
			// add has already moved loc up by 1 in place, so the net step is 0.3 down per call. A
			// stand 3.0 above the first location's height falls below it on the 11th call, and its
			// chest goes 1 block above that point.
			loc.subtract(0.0D, 1.3D, 0.0D);
			entity.sendPositionRotationPacket(loc);
			if (loc.getY() < arena.getLocations().get(0).getY()) {
				placeChest(Material.CHEST, loc.add(0.0D, 1.0D, 0.0D));
				entity.despawn();
				helmetEntities.remove(entity);
				// The next stand has moved into this index.
				--i;
			}

			++i;
			if (tasks != null) {
				break;
			}
		}

	}
}
