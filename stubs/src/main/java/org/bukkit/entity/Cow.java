// Stand-in for the Minecraft server's API: the Cow entity.
package org.bukkit.entity;

public interface Cow extends Animals {
}
