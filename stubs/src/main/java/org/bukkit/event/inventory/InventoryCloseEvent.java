// Stand-in for the Minecraft server's API: the InventoryCloseEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;
import org.bukkit.event.HandlerList;

public class InventoryCloseEvent extends InventoryEvent {
    private static final HandlerList handlers = new HandlerList();

    public final HumanEntity getPlayer() { return transaction.getPlayer(); }

    public InventoryCloseEvent(InventoryView transaction) {
        super(transaction);
    }

    @Override
    public HandlerList getHandlers() { return handlers; }

    public static HandlerList getHandlerList() { return handlers; }
}
