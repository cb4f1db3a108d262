/*
 * Keeps a list of players near one owner player who should see its equipment, stored as UUIDs in a
 * copy-on-write list. The constructor records the owner's UUID and entity id, and it can start the
 * periodic task through the inherited start. During run, offline viewers are dropped and then the
 * owner's world is scanned. Players within 24 blocks who are not yet tracked are added and passed
 * to onViewerAdded. Other players get updateViewer with the owner's helmet and are removed.
 * Subclasses do the packet work through the abstract hooks.
 */
package se.pelnetra.procosmetics.nms;

import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.ProCosmetics;

public abstract class EquipmentPacketSender extends ConfigFlags {

	protected static final ProCosmetics plugin = ProCosmetics.getPlugin();

	/**
	 * Holds viewer UUIDs. Copy-on-write lets run remove entries while an iterator over the earlier
	 * snapshot is still being walked.
	 */
	protected CopyOnWriteArrayList viewers;
	protected int entityId;
	protected Object equipmentPacket;
	protected Object slotPacket;
	protected UUID playerId;

	public EquipmentPacketSender(Player player, boolean start) {
		int count = NMSEntityUtil.getIndex();
		viewers = new CopyOnWriteArrayList<>();
		playerId = player.getUniqueId();
		entityId = player.getEntityId();

		if (start) {
			start(plugin, 2L, 60L);
		}

		if (isActive()) {
			count++;
			NMSEntityUtil.setIndex(count);
		}
	}

	@Override
	public void run() {
		int index = NMSEntityUtil.getIndex();
		Server server = plugin.getServer();
		Player player = null;
		Iterator iterator = viewers.iterator();

		UUID viewerId;
		Player viewer;
		do {
			if (!iterator.hasNext()) {
				// The owner is looked up only after the viewer list is used up. If the owner is
				// offline, getPlayer returns null and the proximity pass below is skipped.
				player = server.getPlayer(playerId);
				break;
			}

			viewerId = (UUID) iterator.next();
			viewer = server.getPlayer(viewerId);
			player = viewer;
			if (index == 0) {
				break;
			}

			if (viewer == null || !viewer.isOnline()) {
				viewers.remove(viewerId);
			}

			if (index == 0) {
				setActive(!isActive());
			}
		} while (index != 0);

		if (player != null) {
			World world = player.getWorld();
			Location loc = player.getLocation();
			ItemStack helmet = player.getInventory().getHelmet();
			Iterator worldPlayers = world.getPlayers().iterator();

			do {
				if (!worldPlayers.hasNext()) {
					return;
				}

				viewer = (Player) worldPlayers.next();
				viewerId = viewer.getUniqueId();
				// viewers within 24 blocks (576 = 24 squared)
				if (viewer.isValid() && viewer.getLocation().distanceSquared(loc) <= 576.0) {
					// Players already tracked are skipped, so onViewerAdded fires when a player
					// comes into range, not on every pass.
					if (viewers.contains(viewerId)) {
						continue;
					}

					viewers.add(viewerId);
					onViewerAdded(viewer);
					if (index != 0) {
						continue;
					}
				}

				// Reached for players out of range or not valid, whether they were tracked or not.
				// Each gets the owner's helmet as read at the start of this pass and leaves the
				// list.
				updateViewer(viewer, helmet);
				viewers.remove(viewer.getUniqueId());
			} while (index != 0);
		}

	}

	public void notifyViewers() {
		int index = NMSEntityUtil.getIndex();
		Iterator iterator = viewers.iterator();

		while(iterator.hasNext()) {
			UUID viewerId = (UUID) iterator.next();
			Player viewer = plugin.getServer().getPlayer(viewerId);
			onViewerAdded(viewer);
			if (index == 0) {
				break;
			}
		}

	}

	/**
	 * Called from run when a player newly comes within range, and from notifyViewers for each
	 * tracked UUID.
	 */
	public abstract void onViewerAdded(Player player);

	public abstract void updateViewer(Player player, ItemStack helmet);

	public abstract void onHelmetUpdate(ItemStack helmet);
}
