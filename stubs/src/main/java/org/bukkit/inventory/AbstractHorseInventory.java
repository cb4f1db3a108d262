// Stand-in for the Minecraft server's API: a horse-like entity's inventory (saddle).
package org.bukkit.inventory;

public interface AbstractHorseInventory extends Inventory {
    void setSaddle(ItemStack stack);
}
