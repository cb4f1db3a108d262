// Stand-in for the Minecraft server's API: converts Bukkit items to server items and back (v1_16_R3), keeping the NBT tag.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import net.minecraft.server.v1_16_R3.NBTTagCompound;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import standin.StandInNMSItem;

public class CraftItemStack {

    public static net.minecraft.server.v1_16_R3.ItemStack asNMSCopy(ItemStack item) {
        return new net.minecraft.server.v1_16_R3.ItemStack(item, new NBTTagCompound());
    }

    public static ItemMeta getItemMeta(net.minecraft.server.v1_16_R3.ItemStack item) {
        return StandInNMSItem.toItemMeta(item);
    }
}
