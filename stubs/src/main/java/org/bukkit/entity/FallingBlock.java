// Stand-in for the Minecraft server's API: the FallingBlock entity.
package org.bukkit.entity;

public interface FallingBlock extends Entity {
    org.bukkit.Material getMaterial();
    org.bukkit.block.data.BlockData getBlockData();
    void setDropItem(boolean drop);
    void setHurtEntities(boolean hurtEntities);
}
