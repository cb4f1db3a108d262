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

    /**
     * Shows the item's block type to players within 64 blocks, client-side only, while the server
     * block stays unchanged. The duration is in seconds and is turned into ticks (5 -> 100).
     */
    @Override
    public void setFakeBlock(Location location, ItemStack type, long duration) {
        ConfigFlags[] v = getBlocks();
        Block block =location.getBlock();
        
        ConfigFlags[] configFlagsArray = v;
        // The block stays marked until the scheduled restore below unmarks it.
        EntityMarker.mark(block);
        for (Player p : CosmeticUtil.getNearbyPlayers(location, 64.0))
        {
            p.sendBlockChange(location, type.getType().createBlockData());
            if (configFlagsArray != null) {
                return;
            }
            if (configFlagsArray != null) {
                ConfigFlags.setEnabled(!ConfigFlags.isEnabled());
                break;
            }
        }

        // Restore the real block for everyone once the duration has passed
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            ConfigFlags[] v3 = getBlocks();
            ConfigFlags[] configFlagsArray3 = v3;
            for (Iterator<? extends Player> iterator2 = plugin.getServer().getOnlinePlayers().iterator(); iterator2.hasNext(); ) {
                Player p2 = iterator2.next();
                // Goes to every online player, not only those nearby at the start, so anyone shown
                // the fake block gets the real data back.
                p2.sendBlockChange(location, block.getBlockData());
                if (configFlagsArray3 != null) {
                    return;
                }
                if (configFlagsArray3 != null) {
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
