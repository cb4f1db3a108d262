/*
 * Reads and writes string entries in an item's NBT tag through a native copy of the item, and
 * keeps a static ready flag that is set to true when the class loads.
 */
package se.pelnetra.procosmetics.v1_17;

import net.minecraft.nbt.NBTTagCompound;

import org.bukkit.craftbukkit.v1_17_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ItemValueStore;

public class NBTItemStack extends ItemValueStore {
	private static boolean ready = false;

	static {
		// Runs once on class load, so isReady is true from then on unless setReady(false) is
		// called.
		if (!isReady()) {
			setReady(true);
		}
	}

	@Override
	public void setValue(ItemStack bukkitItem, String value) {
		// asNMSCopy works on a copy, so the changed tag reaches bukkitItem only through the
		// setItemMeta call at the end.
		net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(bukkitItem);
		NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
		compound.setString(value, value);
		nmsItem.setTag(compound);
		bukkitItem.setItemMeta(CraftItemStack.getItemMeta(nmsItem));
	}

	@Override
	public String getValue(ItemStack bukkitItem, String key) {
		net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(bukkitItem);
		NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
		return compound.getString(key);
	}

	@Override
	public boolean hasValue(ItemStack bukkitItem, String key) {
		net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(bukkitItem);
		// An item with no tag is read as an empty compound, so hasValue returns false instead of
		// failing.
		NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
		return compound.hasKey(key);
	}

	public static void setReady(boolean ready) {
		NBTItemStack.ready = ready;
	}

	public static boolean isReady() {
		return ready;
	}

	public static boolean isNotReady() {
		return !isReady();
	}
}
