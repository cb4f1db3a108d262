// Stand-in for the Minecraft server's API: an entity with health.
package org.bukkit.entity;

public interface Damageable extends Entity {
    void damage(double amount);
    void damage(double amount, Entity source);
    void setHealth(double health);
    void setMaxHealth(double health);
}
