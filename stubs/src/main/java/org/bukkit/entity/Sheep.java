// Stand-in for the Minecraft server's API: the Sheep entity.
package org.bukkit.entity;

public interface Sheep extends Animals {
    boolean isSheared();
    void setSheared(boolean flag);
    org.bukkit.DyeColor getColor();
    void setColor(org.bukkit.DyeColor color);
}
