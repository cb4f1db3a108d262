// Stand-in for the Minecraft server's API: the Wolf entity.
package org.bukkit.entity;

public interface Wolf extends Animals, Tameable {
    boolean isAngry();
    void setAngry(boolean angry);
    org.bukkit.DyeColor getCollarColor();
    void setCollarColor(org.bukkit.DyeColor color);
}
