// Stand-in for the Minecraft server's API: the Guardian entity.
package org.bukkit.entity;

public interface Guardian extends Monster {
    void setElder(boolean elder);
}
