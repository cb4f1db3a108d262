// Stand-in for the Minecraft server's API: the TNTPrimed entity.
package org.bukkit.entity;

public interface TNTPrimed extends Explosive {
    void setFuseTicks(int fuseTicks);
}
