package se.pelnetra.procosmetics;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Custom head items (and emote frames). Their art is missing, so each is a blank player head.
 */
public enum CustomItem {
    EGG_BASKET,
    ELF,
    TURQUOISE_PRESENT,
    GREEN_PRESENT,
    PINK_PRESENT,
    EMOTE_FRAME;

    private final ItemStack item;

    CustomItem() {
        // PLAYER_HEAD only exists on newer servers. Where it is absent, SKULL_ITEM with data 3 is
        // used.
        Material head = Material.getMaterial("PLAYER_HEAD");
        this.item = head != null ? new ItemStack(head) : new ItemStack(Material.getMaterial("SKULL_ITEM"), 1, (short) 3);
    }

    public ItemStack getItem() {
        // Callers get a clone, so changing it never touches the shared stack.
        return item.clone();
    }
}
