// Stand-in for the Minecraft server's API: the Mule entity.
package org.bukkit.entity;

public interface Mule extends ChestedHorse {
}
