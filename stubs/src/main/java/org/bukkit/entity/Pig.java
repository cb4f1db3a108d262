// Stand-in for the Minecraft server's API: the Pig entity.
package org.bukkit.entity;

public interface Pig extends Animals, Vehicle {
    void setSaddle(boolean saddled);
}
