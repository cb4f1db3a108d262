// Stand-in for the Minecraft server's API: the Ocelot entity.
package org.bukkit.entity;

public interface Ocelot extends Animals, Tameable {
}
