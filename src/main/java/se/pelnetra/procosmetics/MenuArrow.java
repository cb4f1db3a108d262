package se.pelnetra.procosmetics;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Menu page arrows; both constants return the same plain item.
 */
public enum MenuArrow
{
    LEFT_ARROW,
    RIGHT_ARROW;

    public ItemStack getItem()
    {
        // Placeholder art: a plain arrow for both directions.
        return new ItemStack(Material.ARROW);
    }
}
