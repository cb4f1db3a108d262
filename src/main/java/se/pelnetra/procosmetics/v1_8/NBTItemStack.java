/*
 * Stores and reads string markers in an item's NBT tag compound by converting the Bukkit stack to
 * a server-side copy. setValue writes the marker and copies the rebuilt meta back into the
 * caller's stack. getValue and hasValue only read a copy, so they leave the stack unchanged. A
 * stack without a tag is treated as an empty compound.
 */
package se.pelnetra.procosmetics.v1_8;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ItemValueStore;

public class NBTItemStack extends ItemValueStore {
    @Override
    public void setValue(ItemStack stack, String key) {
        net.minecraft.server.v1_8_R3.ItemStack is = CraftItemStack.asNMSCopy(stack);
        NBTTagCompound tag = is.hasTag() ? is.getTag() : new NBTTagCompound();
        // The stored value equals the key, so once set, getValue returns the key itself.
        tag.setString(key, key);
        is.setTag(tag);
        // asNMSCopy works on a copy, so without this step the new tag would never reach the
        // caller's stack.
        stack.setItemMeta(CraftItemStack.getItemMeta(is));
    }

    @Override
    public String getValue(ItemStack stack, String key) {
        net.minecraft.server.v1_8_R3.ItemStack is = CraftItemStack.asNMSCopy(stack);
        NBTTagCompound tag = is.hasTag() ? is.getTag() : new NBTTagCompound();
        return tag.getString(key);
    }

    @Override
    public boolean hasValue(ItemStack stack, String key) {
        net.minecraft.server.v1_8_R3.ItemStack is = CraftItemStack.asNMSCopy(stack);
        NBTTagCompound tag = is.hasTag() ? is.getTag() : new NBTTagCompound();
        return tag.hasKey(key);
    }
}
