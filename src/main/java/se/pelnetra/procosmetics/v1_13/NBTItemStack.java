/*
 * Writes and reads string markers in an item's NBT tag compound on 1.13 servers, storing each
 * marker with the same string as both key and value. It also holds a static guard number, which is
 * set to 124 when the class is initialised.
 */
package se.pelnetra.procosmetics.v1_13;

import net.minecraft.server.v1_13_R2.NBTTagCompound;

import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ItemValueStore;

public class NBTItemStack extends ItemValueStore {
	private static int guard;
	
	static {
		if (getGuard() == 0) {
			setGuard(124);
		}
	}

	@Override
	public void setValue(ItemStack itemStack, String value) {
		net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(itemStack);
		NBTTagCompound tag = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
		tag.setString(value, value);
		nmsItem.setTag(tag);
		// asNMSCopy works on a copy, so the changed tag is carried back to the Bukkit item through
		// its meta; without this the original item would stay unchanged.
		itemStack.setItemMeta(CraftItemStack.getItemMeta(nmsItem));
	}

	@Override
	public String getValue(ItemStack itemStack, String value) {
		net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(itemStack);
		NBTTagCompound tag = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
		return tag.getString(value);
	}

	@Override
	public boolean hasValue(ItemStack itemStack, String value) {
		net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(itemStack);
		// An item with no tag gets an empty compound, so the check gives false rather than
		// failing.
		NBTTagCompound tag = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
		return tag.hasKey(value);
	}
	
	public static void setGuard(int guard) {
		NBTItemStack.guard = guard;
	}
	
	public static int getGuard() {
		return NBTItemStack.guard;
	}
	
	public static int getFallbackGuard() {
		// Gives 53 only when the guard is 0, otherwise 0; with the initial guard of 124 it gives
		// 0.
		return getGuard() == 0 ? 53 : 0;
	}
}
