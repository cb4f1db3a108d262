/*
 * Shows a temporary fake block to players within 64 blocks, using the pre-1.13 sendBlockChange
 * that takes a material and a data byte, and marks the real block. After the delay it sends the
 * real block's type and data to every player in that world and unmarks the block.
 */
package se.pelnetra.procosmetics;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The fake block of servers before 1.13: block type and data instead of block data.
 */
public class LegacyItemSpawner extends AbstractFakeBlock {

    public LegacyItemSpawner(ProCosmetics plugin) {
        super(plugin);
    }

    @Override
    public void setFakeBlock(Location location, ItemStack type, long duration) {
        Block block = location.getBlock();

        EntityMarker.mark(block);
        for (Player p : CosmeticUtil.getNearbyPlayers(location, 64.0)) {
            // The item's durability is cast to a byte and used as the block data value.
            p.sendBlockChange(location, type.getType(), (byte) type.getDurability());
        }

        // The duration is in seconds and the scheduler counts ticks, so a duration of 3 gives 60
        // ticks.
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            for (Player p : location.getWorld().getPlayers()) {
                p.sendBlockChange(location, block.getType(), block.getData());
            }
            EntityMarker.unmark(block);
        }, duration * 20L);
    }
}
