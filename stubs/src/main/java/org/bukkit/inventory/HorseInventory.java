// Stand-in for the Minecraft server's API: a horse's inventory (saddle, armour).
package org.bukkit.inventory;

public interface HorseInventory extends AbstractHorseInventory {
    void setArmor(ItemStack stack);
}
