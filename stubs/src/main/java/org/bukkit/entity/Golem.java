// Stand-in for the Minecraft server's API: the Golem entity.
package org.bukkit.entity;

public interface Golem extends Creature {
}
