// Stand-in for the Minecraft server's API: a living entity's equipment (armour and both hands).
package standin;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class StandInEquipment implements EntityEquipment {
    private final LivingEntity holder;
    /** boots, leggings, chestplate, helmet. */
    private final ItemStack[] armor = new ItemStack[4];
    private ItemStack mainHand;
    private ItemStack offHand;

    public StandInEquipment(LivingEntity holder) {
        this.holder = holder;
    }

    private void put(int slot, ItemStack item) {
        armor[slot] = copy(item);
        record(new String[] {"boots", "leggings", "chestplate", "helmet"}[slot], item);
    }

    static ItemStack copy(ItemStack item) {
        return item == null ? null : item.clone();
    }

    void record(String slot, ItemStack item) {
        Record.add("equip " + holder.getEntityId() + " " + slot + " " + item);
    }

    @Override
    public ItemStack getHelmet() {
        return copy(armor[3]);
    }

    @Override
    public void setHelmet(ItemStack item) {
        put(3, item);
    }

    @Override
    public ItemStack getChestplate() {
        return copy(armor[2]);
    }

    @Override
    public void setChestplate(ItemStack item) {
        put(2, item);
    }

    @Override
    public ItemStack getLeggings() {
        return copy(armor[1]);
    }

    @Override
    public void setLeggings(ItemStack item) {
        put(1, item);
    }

    @Override
    public ItemStack getBoots() {
        return copy(armor[0]);
    }

    @Override
    public void setBoots(ItemStack item) {
        put(0, item);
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
        return copy(mainHand);
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        mainHand = copy(item);
        record("hand", item);
    }

    @Override
    public ItemStack getItemInOffHand() {
        return copy(offHand);
    }

    @Override
    public void setItemInOffHand(ItemStack item) {
        offHand = copy(item);
        record("off_hand", item);
    }

    @Override
    public void clear() {
        for (int i = 0; i < 4; i++) {
            put(i, null);
        }
        setItemInMainHand(null);
        setItemInOffHand(null);
    }

    @Override
    public Entity getHolder() {
        return holder;
    }
}
