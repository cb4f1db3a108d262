// Stand-in for the Minecraft server's API: the Wolf entity.
package org.bukkit.entity;

public interface Wolf extends Animals, Tameable {
}
