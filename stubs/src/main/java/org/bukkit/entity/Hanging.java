// Stand-in for the Minecraft server's API: the Hanging entity.
package org.bukkit.entity;

public interface Hanging extends Entity {
}
