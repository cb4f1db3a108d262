package se.pelnetra.procosmetics;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/**
 * Sets block types, legacy data and facing in the way the running server version allows.
 */
public interface BlockPlacer {

    /**
     * Legacy data: 0-3 turn stairs east, west, south, north; 15 puts a slab on top.
     */
    void setRawData(Block block, int rawData);

    /**
     * One call for both, so each version's placer can set type and facing in the way it supports.
     */
    void setTypeAndFacing(Block block, Material type, BlockFace facing);

    void placeLadder(Block block, BlockFace facing);

    void setFacing(Block block, BlockFace face);
}
