// Stand-in for the Minecraft server's API: the Spider entity.
package org.bukkit.entity;

public interface Spider extends Monster {
}
