// Stand-in for the Minecraft server's API: the BlockFormEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class BlockFormEvent extends BlockEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    /**
     * This stub stores the state but never returns it, while Bukkit's event gives it back through
     * getNewState.
     */
    private final BlockState newState;

    public BlockFormEvent(Block block, BlockState newState) {
        super(block);
        this.newState = newState;
    }

    @Override
    public boolean isCancelled() { return cancel; }

    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }

    @Override
    public HandlerList getHandlers() { return handlers; }

    public static HandlerList getHandlerList() { return handlers; }
}
