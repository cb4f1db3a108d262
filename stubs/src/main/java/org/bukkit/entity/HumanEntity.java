// Stand-in for the Minecraft server's API: a human (player) entity.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity {
    PlayerInventory getInventory();
    ItemStack getItemInHand();
    void setItemInHand(ItemStack item);
    GameMode getGameMode();
    void setGameMode(GameMode mode);
    InventoryView getOpenInventory();
    void closeInventory();
}
