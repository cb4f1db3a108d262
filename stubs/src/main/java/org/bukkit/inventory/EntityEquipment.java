// Stand-in for the Minecraft server's API: a living entity's worn and held items.
package org.bukkit.inventory;

import org.bukkit.entity.Entity;

public interface EntityEquipment {
    ItemStack getHelmet();

    void setHelmet(ItemStack item);

    ItemStack getChestplate();

    void setChestplate(ItemStack item);

    ItemStack getLeggings();

    void setLeggings(ItemStack item);

    ItemStack getBoots();

    void setBoots(ItemStack item);

    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);

    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    ItemStack getItemInOffHand();

    void setItemInOffHand(ItemStack item);

    void clear();

    Entity getHolder();
}
