// Stand-in for the Minecraft server's API: the Creeper entity.
package org.bukkit.entity;

public interface Creeper extends Monster {
    boolean isPowered();
    void setPowered(boolean value);
}
