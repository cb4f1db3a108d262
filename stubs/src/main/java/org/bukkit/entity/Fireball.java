// Stand-in for the Minecraft server's API: the Fireball entity.
package org.bukkit.entity;

public interface Fireball extends Projectile, Explosive {
    void setDirection(org.bukkit.util.Vector direction);
    org.bukkit.util.Vector getDirection();
}
