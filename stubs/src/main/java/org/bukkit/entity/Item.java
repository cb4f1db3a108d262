// Stand-in for the Minecraft server's API: the Item entity.
package org.bukkit.entity;

public interface Item extends Entity {
    org.bukkit.inventory.ItemStack getItemStack();
    void setItemStack(org.bukkit.inventory.ItemStack stack);
    int getPickupDelay();
    void setPickupDelay(int delay);
}
