// Stand-in for the Minecraft server's API: the WitherSkull entity.
package org.bukkit.entity;

public interface WitherSkull extends Fireball {
    void setCharged(boolean charged);
}
