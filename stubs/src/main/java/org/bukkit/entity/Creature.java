// Stand-in for the Minecraft server's API: the Creature entity.
package org.bukkit.entity;

public interface Creature extends Mob {
}
