// Stand-in for the Minecraft server's API: the Arrow entity.
package org.bukkit.entity;

public interface Arrow extends Projectile {
}
