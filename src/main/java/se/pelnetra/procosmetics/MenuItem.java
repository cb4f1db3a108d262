/*
 * Pairs an optional display item with a click action, and click passes the clicking player to that
 * action.
 */
package se.pelnetra.procosmetics;

import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * What one menu slot shows and what a click on it does.
 */
public class MenuItem
{
    private final ItemStack itemStack;
    private final Consumer<Player> action;

    public MenuItem(Consumer<Player> action)
    {
        // The item is left null.
        this(null, action);
    }

    public MenuItem(ItemStack itemStack, Consumer<Player> action)
    {
        this.itemStack = itemStack;
        this.action = action;
    }

    public ItemStack getItemStack()
    {
        return itemStack;
    }

    public void click(Player player)
    {
        // The action must not be null, or every click throws a NullPointerException.
        action.accept(player);
    }
}
