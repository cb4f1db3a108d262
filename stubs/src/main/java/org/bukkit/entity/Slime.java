// Stand-in for the Minecraft server's API: the Slime entity.
package org.bukkit.entity;

public interface Slime extends Mob {
    int getSize();
    void setSize(int size);
}
