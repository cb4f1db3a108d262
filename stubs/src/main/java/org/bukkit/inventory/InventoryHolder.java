// Stand-in for the Minecraft server's API: something that holds an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
