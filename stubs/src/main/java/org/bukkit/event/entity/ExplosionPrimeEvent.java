// Stand-in for the Minecraft server's API: the ExplosionPrimeEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class ExplosionPrimeEvent extends EntityEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    private float radius;
    /**
     * In this stub the flag is only stored and cannot be read, unlike Bukkit, which has getFire
     * and setFire.
     */
    private boolean fire;

    public float getRadius() { return radius; }

    public ExplosionPrimeEvent(Entity what, float radius, boolean fire) {
        super(what);
        this.radius = radius;
        this.fire = fire;
    }

    @Override
    public boolean isCancelled() { return cancel; }

    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }

    @Override
    public HandlerList getHandlers() { return handlers; }

    public static HandlerList getHandlerList() { return handlers; }
}
