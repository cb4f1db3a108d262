// Stand-in for the Minecraft server's API: block state data.
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData extends Cloneable {
    Material getMaterial();

    String getAsString();

    BlockData clone();
}
