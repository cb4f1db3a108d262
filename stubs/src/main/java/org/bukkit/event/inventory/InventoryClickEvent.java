// Stand-in for the Minecraft server's API: the InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    private final int rawSlot;
    private ItemStack current;

    public HumanEntity getWhoClicked() { return transaction.getPlayer(); }
    public int getRawSlot() { return rawSlot; }

    public InventoryClickEvent(InventoryView view, int rawSlot, ItemStack current) {
        super(view);
        this.rawSlot = rawSlot;
        this.current = current;
    }

    @Override
    public boolean isCancelled() { return cancel; }

    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }

    @Override
    public HandlerList getHandlers() { return handlers; }

    public static HandlerList getHandlerList() { return handlers; }
}
