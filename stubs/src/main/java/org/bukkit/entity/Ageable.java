// Stand-in for the Minecraft server's API: the Ageable entity.
package org.bukkit.entity;

public interface Ageable extends Creature {
    void setAgeLock(boolean lock);
    void setBaby();
    void setAdult();
}
