// Stand-in for the Minecraft server's API: the EntityExplodeEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class EntityExplodeEvent extends EntityEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    private final Location location;
    private final List<Block> blocks;
    private float yield;

    public List<Block> blockList() { return blocks; }
    public Location getLocation() { return location.clone(); }
    /**
     * setYield only stores the value in this stub, and nothing here reads it back, whereas Bukkit
     * also offers getYield so listeners can see the changed yield.
     */
    public void setYield(float yield) { this.yield = yield; }

    public EntityExplodeEvent(Entity what, Location location, List<Block> blocks, float yield) {
        super(what);
        this.location = location;
        this.blocks = blocks;
        this.yield = yield;
    }

    @Override
    public boolean isCancelled() { return cancel; }

    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }

    @Override
    public HandlerList getHandlers() { return handlers; }

    public static HandlerList getHandlerList() { return handlers; }
}
