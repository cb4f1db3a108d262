// Stand-in for the Minecraft server's API: a 16x16 column of the world.
package org.bukkit;

public interface Chunk {
    int getX();
    int getZ();
    World getWorld();
    boolean isLoaded();
    org.bukkit.entity.Entity[] getEntities();
}
