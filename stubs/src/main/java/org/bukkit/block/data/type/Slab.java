// Stand-in for the Minecraft server's API: slab block data.
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

public interface Slab extends BlockData {
    enum Type {
        TOP, BOTTOM, DOUBLE
    }

    Type getType();

    void setType(Type type);
}
