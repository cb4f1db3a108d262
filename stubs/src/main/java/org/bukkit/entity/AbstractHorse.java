// Stand-in for the Minecraft server's API: the AbstractHorse entity.
package org.bukkit.entity;

public interface AbstractHorse extends Animals, Vehicle, Tameable {
    Horse.Variant getVariant();
    void setVariant(Horse.Variant variant);
    int getDomestication();
    void setDomestication(int level);
    double getJumpStrength();
    void setJumpStrength(double strength);
    org.bukkit.inventory.AbstractHorseInventory getInventory();
}
