// Stand-in for the Minecraft server's API: the Monster entity.
package org.bukkit.entity;

public interface Monster extends Creature {
}
