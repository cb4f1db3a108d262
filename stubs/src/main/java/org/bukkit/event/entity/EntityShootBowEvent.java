// Stand-in for the Minecraft server's API: the EntityShootBowEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class EntityShootBowEvent extends EntityEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    private final ItemStack bow;
    private Entity projectile;
    private final float force;

    @Override
    public LivingEntity getEntity() { return (LivingEntity) entity; }
    public Entity getProjectile() { return projectile; }

    public EntityShootBowEvent(LivingEntity shooter, ItemStack bow, Entity projectile, float force) {
        super(shooter);
        this.bow = bow;
        this.projectile = projectile;
        this.force = force;
    }

    @Override
    public boolean isCancelled() { return cancel; }

    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }

    @Override
    public HandlerList getHandlers() { return handlers; }

    public static HandlerList getHandlerList() { return handlers; }
}
