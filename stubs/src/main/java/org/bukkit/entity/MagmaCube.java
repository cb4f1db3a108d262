// Stand-in for the Minecraft server's API: the MagmaCube entity.
package org.bukkit.entity;

public interface MagmaCube extends Slime {
}
