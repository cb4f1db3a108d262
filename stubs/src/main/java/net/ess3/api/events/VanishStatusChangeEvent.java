// Stand-in for the Minecraft server's API: EssentialsX's event when a player's vanish state changes.
package net.ess3.api.events;

import net.ess3.api.IUser;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class VanishStatusChangeEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    /**
     * The controller is kept, but this stub offers no getter for it, unlike EssentialsX's event,
     * which exposes getController.
     */
    private final IUser controller;
    private final IUser affected;
    private final boolean value;
    private boolean cancelled;

    public VanishStatusChangeEvent(IUser controller, IUser affected, boolean value) {
        this.controller = controller;
        this.affected = affected;
        this.value = value;
    }

    public IUser getAffected() { return affected; }
    public boolean getValue() { return value; }

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }

    @Override
    public HandlerList getHandlers() { return handlers; }

    public static HandlerList getHandlerList() { return handlers; }
}
