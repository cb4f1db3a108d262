// Stand-in for the Minecraft server's API: the Snowball entity.
package org.bukkit.entity;

public interface Snowball extends Projectile {
}
