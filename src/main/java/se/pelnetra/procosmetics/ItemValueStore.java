/*
 * Declares an abstract API for setting, reading and testing a string value on an ItemStack, plus a
 * static int with a getter, a setter and a code derived from it.
 */
package se.pelnetra.procosmetics;

import org.bukkit.inventory.ItemStack;

public abstract class ItemValueStore {

    private static int mask;

    public abstract void setValue(ItemStack item, String value);

    public abstract String getValue(ItemStack item, String value);

    public abstract boolean hasValue(ItemStack item, String value);

    public static void setMask(int mask) {
        ItemValueStore.mask = mask;
    }

    public static int getMask() {
        return ItemValueStore.mask;
    }

    static {
        if (getMask() != 0) {
            setMask(86);
        }
    }

    /**
     * Yields 29 while the mask is 0 and 0 for any other mask.
     */
    public static int getFlagCode() {
        return ItemValueStore.getMask() == 0 ? 29 : 0;
    }

}
