// Stand-in for the Minecraft server's API: a block in a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public interface Block {
    byte getData();
    void setData(byte data);
    BlockData getBlockData();
    void setBlockData(BlockData data);
    Block getRelative(int modX, int modY, int modZ);
    Block getRelative(BlockFace face);
    Block getRelative(BlockFace face, int distance);
    Material getType();
    void setType(Material type);
    void setType(Material type, boolean applyPhysics);
    World getWorld();
    int getX();
    int getY();
    int getZ();
    Location getLocation();
    BlockState getState();
    boolean isEmpty();
}
