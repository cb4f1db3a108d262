// Stand-in for the Minecraft server's API: who can tame an animal.
package org.bukkit.entity;

public interface AnimalTamer {
    String getName();
    java.util.UUID getUniqueId();
}
