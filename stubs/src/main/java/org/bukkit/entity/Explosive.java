// Stand-in for the Minecraft server's API: the Explosive entity.
package org.bukkit.entity;

public interface Explosive extends Entity {
    void setYield(float yield);
}
