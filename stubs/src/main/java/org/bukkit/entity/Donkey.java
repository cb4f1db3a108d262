// Stand-in for the Minecraft server's API: the Donkey entity.
package org.bukkit.entity;

public interface Donkey extends ChestedHorse {
}
