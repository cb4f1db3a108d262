/*
 * Shows a block change to nearby players for a set time, then sends back what the server really
 * holds there. setFakeBlock marks the real block with EntityMarker and sends the fake block data
 * to players within 64 blocks. It then schedules a task that resends the real block data and
 * removes the mark.
 */
package se.pelnetra.procosmetics;

import java.util.Iterator;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class FakeBlockSender extends AbstractFakeBlock {
    private static ConfigFlags[] blocks;

    static {
        if (getBlocks() != null) {
            setBlocks(new ConfigFlags[2]);
        }
    }

    public FakeBlockSender(ProCosmetics plugin) {
        super(plugin);
    }

    @Override
    public void setFakeBlock(Location location, ItemStack type, long duration) {
        // Read once before the loop. When it is non-null, sending stops after the first nearby
        // player.
        ConfigFlags[] flags = getBlocks();
        Block block =location.getBlock();
        
        EntityMarker.mark(block);
        for (Player p : CosmeticUtil.getNearbyPlayers(location, 64.0))
        {
            p.sendBlockChange(location, type.getType().createBlockData());
            if (flags != null) {
                return;
            }
            if (flags != null) {
                ConfigFlags.setEnabled(!ConfigFlags.isEnabled());
                break;
            }
        }

        // Restore the real block for everyone once the duration has passed
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            // Runs duration * 20 ticks later, so a duration of 3 gives a 60-tick delay.
            ConfigFlags[] restoreFlags = getBlocks();
            for (Iterator<? extends Player> iterator = plugin.getServer().getOnlinePlayers().iterator(); iterator.hasNext(); ) {
                Player player = iterator.next();
                // Goes to every online player, not only those who saw the change. sendBlockChange
                // alters only the clients, so the block data read here is still the real block.
                player.sendBlockChange(location, block.getBlockData());
                if (restoreFlags != null) {
                    return;
                }
                if (restoreFlags != null) {
                    break;
                }
            }
            EntityMarker.unmark(block);

        }, duration * 20L);
    }

    public static void setBlocks(ConfigFlags[] blocks) {
        FakeBlockSender.blocks = blocks;
    }

    public static ConfigFlags[] getBlocks() {
        return FakeBlockSender.blocks;
    }
}
