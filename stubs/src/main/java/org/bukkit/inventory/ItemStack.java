// Stand-in for the Minecraft server's API: item stacks (type, amount, durability, meta; NBT tags live in the meta).
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount, stack.durability);
        this.meta = stack.meta == null ? null : stack.meta.clone();
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public short getDurability() {
        return durability;
    }

    /**
     * This stub always builds a new plain MaterialData from the type and durability, whereas
     * Bukkit may return a material-specific subclass or null.
     */
    public MaterialData getData() {
        return new MaterialData(type, (byte) durability);
    }

    public void setData(MaterialData data) {
        this.type = data.getItemType();
        this.durability = data.getData();
    }

    public ItemMeta getItemMeta() {
        return meta == null ? Bukkit.getItemFactory().getItemMeta(type) : meta.clone();
    }

    /**
     * This stub accepts any meta and always returns true, unlike Bukkit, which converts the meta
     * for the item's type and returns false when it does not fit.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    public boolean isSimilar(ItemStack stack) {
        return stack != null && stack.type == type && stack.durability == durability
                && Objects.equals(stack.meta, meta);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack && ((ItemStack) o).amount == amount && isSimilar((ItemStack) o);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, durability, meta);
    }

    @Override
    public ItemStack clone() {
        return new ItemStack(this);
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (durability != 0 ? ":" + durability : "") + (meta != null ? ", " + meta : "") + "}";
    }
}
