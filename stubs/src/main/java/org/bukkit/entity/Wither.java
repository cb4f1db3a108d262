// Stand-in for the Minecraft server's API: the Wither entity.
package org.bukkit.entity;

public interface Wither extends Monster {
}
