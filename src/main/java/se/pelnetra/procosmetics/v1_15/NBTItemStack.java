/*
 * Reads and writes string entries in an item's NBT tag compound on 1.15 servers. Each method
 * converts the Bukkit item to a server-side copy and works on its tag, or on an empty one when it
 * has none. Only setValue writes back, by copying the updated meta onto the original item. A
 * static ConfigFlags array is also held, created with one empty slot when the class loads.
 */
package se.pelnetra.procosmetics.v1_15;

import net.minecraft.server.v1_15_R1.NBTTagCompound;

import org.bukkit.craftbukkit.v1_15_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.ItemValueStore;

public class NBTItemStack extends ItemValueStore {
    @Override
    public void setValue(ItemStack item, String key) {
        net.minecraft.server.v1_15_R1.ItemStack is = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = is.hasTag() ? is.getTag() : new NBTTagCompound();

        // The key is stored as its own value, so getValue returns the key itself for a marked
        // item.
        tag.setString(key, key);

        is.setTag(tag);
        // asNMSCopy works on a copy, so the tag reaches the caller's item only through this meta
        // write-back.
        item.setItemMeta(CraftItemStack.getItemMeta(is));
    }

    @Override
    public String getValue(ItemStack item, String key) {
        net.minecraft.server.v1_15_R1.ItemStack is = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = is.hasTag() ? is.getTag() : new NBTTagCompound();

        // A missing key yields an empty string rather than null.
        return tag.getString(key);
    }

    @Override
    public boolean hasValue(ItemStack item, String key) {
        net.minecraft.server.v1_15_R1.ItemStack is = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = is.hasTag() ? is.getTag() : new NBTTagCompound();

        return tag.hasKey(key);
    }

    private static ConfigFlags[] holders;
    public static void setHolders(ConfigFlags[] holders) {
        NBTItemStack.holders = holders;
    }
    public static ConfigFlags[] getHolders() {
        return NBTItemStack.holders;
    }
    static {
        if(getHolders() == null) {
            setHolders(new ConfigFlags[1]);
        }
    }
}
