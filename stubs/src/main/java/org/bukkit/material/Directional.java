// Stand-in for the Minecraft server's API: legacy data with a facing.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public interface Directional {
    BlockFace getFacing();
}
