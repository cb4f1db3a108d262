// Stand-in for the Minecraft server's API: legacy ender chest data.
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class EnderChest extends Chest {
    public EnderChest(BlockFace direction) {
        super(Material.ENDER_CHEST, direction);
    }
}
