// Stand-in for the Minecraft server's API: the Tameable entity.
package org.bukkit.entity;

public interface Tameable extends Entity {
    void setTamed(boolean tame);
}
