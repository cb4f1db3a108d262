// Stand-in for the Minecraft server's API: a player's inventory (36 slots + 4 armour + off hand, held slot).
package standin;

import java.util.HashMap;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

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
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int free = firstEmpty();
            if (free < 0) {
                left.put(i, items[i]);
            } else {
                setItem(free, items[i]);
            }
        }
        return left;
    }

    private int firstEmpty() {
        for (int i = 0; i < 36; i++) {
            if (slots[i] == null || slots[i].getType() == org.bukkit.Material.AIR) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ItemStack[] getContents() {
        return slots.clone();
    }

    @Override
    public boolean contains(ItemStack item) {
        for (ItemStack slot : slots) {
            if (item != null && item.equals(slot)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void remove(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (item != null && item.isSimilar(slots[i])) {
                setItem(i, null);
            }
        }
    }

    @Override
    public void clear() {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = null;
        }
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
    public ItemStack[] getArmorContents() {
        return new ItemStack[] {slots[36], slots[37], slots[38], slots[39]};
    }

    @Override
    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < 4; i++) {
            setItem(36 + i, i < items.length ? items[i] : null);
        }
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
        held = slot;
    }
}
