// Stand-in for the Minecraft server's API: legacy chest data.
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class Chest extends MaterialData implements Directional {
    /**
     * Kept here, not in the data byte like Bukkit.
     */
    private final BlockFace facing;

    public Chest(BlockFace direction) {
        this(Material.CHEST, direction);
    }

    protected Chest(Material type, BlockFace direction) {
        super(type);
        this.facing = direction;
    }

    @Override
    public BlockFace getFacing() {
        return facing;
    }

    @Override
    public String toString() {
        return getItemType() + " facing " + facing;
    }
}
