package se.pelnetra.procosmetics;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/**
 * Places blocks through the running version's placer. Only the chosen placer class is loaded:
 * FacingUtil needs the 1.13 block data API.
 */
public final class BlockUtil {

    private static final BlockPlacer placer;

    static {
        // Chosen once when the class loads; every later call uses this same placer.
        if (VersionUtil.isAtLeast(MinecraftVersion.v1_13)) {
            placer = new FacingUtil();
        } else {
            placer = new ReflectiveBlockPlacer();
        }
    }

    private BlockUtil() {
    }

    /**
     * All three methods go through the placer picked at class load.
     */
    public static void setBlock(Block block, Material type, BlockFace facing) {
        placer.setTypeAndFacing(block, type, facing);
    }

    public static void setData(Block block, int data) {
        placer.setRawData(block, data);
    }

    public static void setFacing(Block block, BlockFace face) {
        placer.setFacing(block, face);
    }
}
