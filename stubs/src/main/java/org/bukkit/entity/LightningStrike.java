// Stand-in for the Minecraft server's API: the LightningStrike entity.
package org.bukkit.entity;

public interface LightningStrike extends Entity {
}
