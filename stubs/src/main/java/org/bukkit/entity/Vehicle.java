// Stand-in for the Minecraft server's API: the Vehicle entity.
package org.bukkit.entity;

public interface Vehicle extends Entity {
}
