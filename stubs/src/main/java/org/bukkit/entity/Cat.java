// Stand-in for the Minecraft server's API: the Cat entity.
package org.bukkit.entity;

public interface Cat extends Animals, Tameable {
}
