// Stand-in for the Minecraft server's API: the Animals entity.
package org.bukkit.entity;

public interface Animals extends Ageable {
}
