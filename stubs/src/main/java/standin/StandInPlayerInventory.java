// Stand-in for the Minecraft server's API: a player's inventory (36 slots + 4 armour + off hand, held slot).
package standin;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Each write stores a copy of the item and is recorded through Record.
 */
public class StandInPlayerInventory implements PlayerInventory {
    private final HumanEntity holder;
    /** 0-35 storage (0-8 hot bar), 36-39 boots/leggings/chestplate/helmet, 40 off hand. */
    private final ItemStack[] slots = new ItemStack[41];
    private int held;

    public StandInPlayerInventory(HumanEntity holder) {
        this.holder = holder;
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return slots[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item == null ? null : item.clone();
        Record.add("inventory " + holder.getName() + " " + index + " " + item);
    }

    @Override
    public ItemStack[] getContents() {
        return slots.clone();
    }

    @Override
    public ItemStack getHelmet() {
        return slots[39];
    }

    @Override
    public void setHelmet(ItemStack item) {
        setItem(39, item);
    }

    @Override
    public ItemStack getChestplate() {
        return slots[38];
    }

    @Override
    public void setChestplate(ItemStack item) {
        setItem(38, item);
    }

    @Override
    public ItemStack getLeggings() {
        return slots[37];
    }

    @Override
    public void setLeggings(ItemStack item) {
        setItem(37, item);
    }

    @Override
    public ItemStack getBoots() {
        return slots[36];
    }

    @Override
    public void setBoots(ItemStack item) {
        setItem(36, item);
    }

    @Override
    public ItemStack getItemInHand() {
        return getItemInMainHand();
    }

    @Override
    public void setItemInHand(ItemStack item) {
        setItemInMainHand(item);
    }

    @Override
    public ItemStack getItemInMainHand() {
        return slots[held];
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        setItem(held, item);
    }

    @Override
    public ItemStack getItemInOffHand() {
        return slots[40];
    }

    @Override
    public void setItemInOffHand(ItemStack item) {
        setItem(40, item);
    }

    @Override
    public int getHeldItemSlot() {
        return held;
    }

    @Override
    public void setHeldItemSlot(int slot) {
        // There is no range check here; Bukkit throws IllegalArgumentException for a held slot
        // outside 0 to 8.
        held = slot;
    }
}
