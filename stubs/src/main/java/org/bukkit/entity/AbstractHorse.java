// Stand-in for the Minecraft server's API: the AbstractHorse entity.
package org.bukkit.entity;

public interface AbstractHorse extends Animals, Vehicle, Tameable {
    void setVariant(Horse.Variant variant);
    void setJumpStrength(double strength);
    org.bukkit.inventory.AbstractHorseInventory getInventory();
}
