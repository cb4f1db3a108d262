// Stand-in for the Minecraft server's API: converts Bukkit items to server items and back (v1_15_R1). The NBT tag travels
// through the item meta's tag map, so asNMSCopy -> setTag -> getItemMeta -> setItemMeta -> asNMSCopy keeps it.
package org.bukkit.craftbukkit.v1_15_R1.inventory;

import java.util.Map;

import net.minecraft.server.v1_15_R1.NBTTagCompound;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import standin.StandInItemFactory;

public class CraftItemStack {

    public static net.minecraft.server.v1_15_R1.ItemStack asNMSCopy(ItemStack item) {
        if (item == null) {
            return new net.minecraft.server.v1_15_R1.ItemStack(null, null);
        }
        ItemMeta meta = item.getItemMeta();
        NBTTagCompound tag = null;
        if (meta != null && !StandInItemFactory.tags(meta).isEmpty()) {
            tag = new NBTTagCompound();
            tag.map.putAll(StandInItemFactory.tags(meta));
        }
        return new net.minecraft.server.v1_15_R1.ItemStack(item.clone(), tag);
    }

    public static ItemMeta getItemMeta(net.minecraft.server.v1_15_R1.ItemStack item) {
        ItemMeta meta = item.bukkit == null ? null : item.bukkit.getItemMeta();
        if (meta != null) {
            Map<String, String> tags = StandInItemFactory.tags(meta);
            tags.clear();
            if (item.hasTag()) {
                tags.putAll(item.getTag().map);
            }
        }
        return meta;
    }
}
