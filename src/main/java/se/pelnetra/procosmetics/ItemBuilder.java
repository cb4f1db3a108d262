/*
 * Wraps one ItemStack. Each setter changes its meta in place and returns the builder so that calls
 * can be chained.
 */
package se.pelnetra.procosmetics;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Builds an item stack step by step.
 */
public class ItemBuilder {

    private final ItemStack itemStack;

    public ItemBuilder(Material material) {
        this.itemStack = new ItemStack(material);
    }

    public ItemBuilder setLeatherArmorColor(Color color) {
        // The cast throws ClassCastException for any material whose meta is not leather armour
        // meta.
        LeatherArmorMeta meta = (LeatherArmorMeta) itemStack.getItemMeta();
        meta.setColor(color);
        itemStack.setItemMeta(meta);
        return this;
    }

    public ItemBuilder setDisplayName(String name) {
        // getItemMeta returns a copy, so the change takes effect only when it is set back with
        // setItemMeta.
        ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(name);
        itemStack.setItemMeta(meta);
        return this;
    }

    /**
     * A new stack on each call, equal to the ones before.
     */
    public ItemStack toItemStack() {
        return itemStack.clone();
    }
}
