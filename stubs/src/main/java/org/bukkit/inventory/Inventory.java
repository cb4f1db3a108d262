// Stand-in for the Minecraft server's API: an inventory of slots.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    ItemStack[] getContents();

    boolean contains(ItemStack item);

    void remove(ItemStack item);

    void clear();
}
