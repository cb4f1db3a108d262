// Stand-in for the Minecraft server's API: a snapshot of a block, written back by update().
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.material.MaterialData;

public interface BlockState {
    Block getBlock();
    MaterialData getData();
    BlockData getBlockData();
    Material getType();
    void setData(MaterialData data);
    void setBlockData(BlockData data);
    void setType(Material type);
    World getWorld();
    int getX();
    int getY();
    int getZ();
    Location getLocation();
    boolean update();
    boolean update(boolean force);
    boolean update(boolean force, boolean applyPhysics);
}
