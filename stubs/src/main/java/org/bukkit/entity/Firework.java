// Stand-in for the Minecraft server's API: the Firework entity.
package org.bukkit.entity;

public interface Firework extends Entity {
    org.bukkit.inventory.meta.FireworkMeta getFireworkMeta();
    void setFireworkMeta(org.bukkit.inventory.meta.FireworkMeta meta);
    void detonate();
}
