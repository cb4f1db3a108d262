// Stand-in for the Minecraft server's API: the ChestedHorse entity.
package org.bukkit.entity;

public interface ChestedHorse extends AbstractHorse {
    void setCarryingChest(boolean chest);
}
