package se.pelnetra.procosmetics;

import org.bukkit.block.Block;

/**
 * Which blocks may be shown as a temporary block and restored afterwards.
 */
public final class RestorableBlocks {

    private RestorableBlocks() {}

    /**
     * A solid block that is not marked (treasure chests, blocks already shown as temporary).
     */
    public static boolean isRestorable(Block block) {
        // Non-solid blocks such as air or water are never offered; a block stays excluded while
        // LegacyItemSpawner keeps it marked.
        return block.getType().isSolid() && !EntityMarker.isMarked(block);
    }
}
