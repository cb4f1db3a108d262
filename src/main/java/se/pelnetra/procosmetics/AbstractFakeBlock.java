package se.pelnetra.procosmetics;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * Shows a block to nearby players for a while, client-side only.
 */
public abstract class AbstractFakeBlock {

    protected final ProCosmetics plugin;

    public AbstractFakeBlock(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    /**
     * Each subclass decides how the block is shown and when it goes away once duration has passed.
     */
    public abstract void setFakeBlock(Location location, ItemStack type, long duration);
}
