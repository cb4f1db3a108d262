/*
 * Stores string markers in an item's NBT tag on 1.12 servers, using the given value as both key
 * and content. Each method works on an NMS copy of the item and reads an empty compound when the
 * item has no tag. setValue writes the result back to the stack as item meta.
 */
package se.pelnetra.procosmetics.v1_12;

import net.minecraft.server.v1_12_R1.NBTTagCompound;

import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ItemValueStore;

public class NBTItemStack extends ItemValueStore {

	private static String[] guardTokens;

	public static String[] getGuardTokens() {
		return NBTItemStack.guardTokens;
	}

	@Override
	public void setValue(ItemStack itemStack, String value) {
		net.minecraft.server.v1_12_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(itemStack);
		NBTTagCompound tag = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
		tag.setString(value, value);
		nmsItem.setTag(tag);
		// Needed because changes to the NMS copy do not reach the original stack.
		itemStack.setItemMeta(CraftItemStack.getItemMeta(nmsItem));
	}

	@Override
	public String getValue(ItemStack itemStack, String value) {
		net.minecraft.server.v1_12_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(itemStack);
		NBTTagCompound tag = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
		return tag.getString(value);
	}

	@Override
	public boolean hasValue(ItemStack itemStack, String value) {
		net.minecraft.server.v1_12_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(itemStack);
		NBTTagCompound tag = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
		return tag.hasKey(value);
	}
}
