// Stand-in for the Minecraft server's API: the Bat entity.
package org.bukkit.entity;

public interface Bat extends Mob {
}
