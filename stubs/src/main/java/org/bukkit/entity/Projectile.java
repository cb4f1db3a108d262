// Stand-in for the Minecraft server's API: the Projectile entity.
package org.bukkit.entity;

public interface Projectile extends Entity {
    org.bukkit.projectiles.ProjectileSource getShooter();
    void setShooter(org.bukkit.projectiles.ProjectileSource source);
}
