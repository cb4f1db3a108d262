// Stand-in for the Minecraft server's API: the Snowman entity.
package org.bukkit.entity;

public interface Snowman extends Golem {
}
