// Stand-in for the Minecraft server's API: the EnderPearl entity.
package org.bukkit.entity;

public interface EnderPearl extends Projectile {
}
