/*
 * Reads and writes string markers in an item's NBT tag using the 1.14 server internals, and holds
 * a static guard number. Each accessor works on an NMS copy of the item and falls back to an empty
 * compound when the item has no tag, so an untagged item reads as lacking the key.
 */
package se.pelnetra.procosmetics.v1_14;

import net.minecraft.server.v1_14_R1.NBTTagCompound;

import org.bukkit.craftbukkit.v1_14_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ItemValueStore;

public class NBTItemStack extends ItemValueStore {

    private static int guard;

    static {
        // At class load guard is still 0, so checkGuard returns 69 and setGuard(28) is skipped;
        // guard stays 0 until setGuard is called.
        int fb = NBTItemStack.checkGuard();
        if (fb == 0) {
            NBTItemStack.setGuard(28);
        }
    }

    @Override
    public void setValue(ItemStack bukkitItem, String key) {
        net.minecraft.server.v1_14_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(bukkitItem);

        NBTTagCompound nbtTag = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
        // The key is stored as its own value. Because nmsItem is a copy, the change reaches
        // bukkitItem only through the item meta written back below.
        nbtTag.setString(key, key);
        nmsItem.setTag(nbtTag);
        bukkitItem.setItemMeta(CraftItemStack.getItemMeta(nmsItem));
    }

    @Override
    public String getValue(ItemStack bukkitItem, String key) {
        net.minecraft.server.v1_14_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(bukkitItem);

        NBTTagCompound nbtTag = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
        return nbtTag.getString(key);
    }

    @Override
    public boolean hasValue(ItemStack bukkitItem, String key) {
        net.minecraft.server.v1_14_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(bukkitItem);

        NBTTagCompound nbtTag = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
        return nbtTag.hasKey(key);
    }

    public static void setGuard(int guard) {
        NBTItemStack.guard = guard;
    }

    public static int getGuard() {
        return guard;
    }

    public static int checkGuard() {
        return NBTItemStack.getGuard() == 0 ? 69 : 0;
    }
}
