// Stand-in for the Minecraft server's API: the Witch entity.
package org.bukkit.entity;

public interface Witch extends Monster {
}
