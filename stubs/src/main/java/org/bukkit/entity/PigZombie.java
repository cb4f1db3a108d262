// Stand-in for the Minecraft server's API: the PigZombie entity.
package org.bukkit.entity;

public interface PigZombie extends Monster {
}
