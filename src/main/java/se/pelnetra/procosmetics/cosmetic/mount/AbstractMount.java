/*
 * Spawns the MountType's entity at the owner and wraps it for NMS calls. It then runs the subclass
 * hook, seats the owner unless the hook already did, and starts the timer. On each run the
 * subclass updates first. A ridden entity may then be steered from the rider's view, while an
 * unridden one may be pulled back toward the owner, and a trail item may be placed when the entity
 * enters a new block column. The three has-methods decide which of these branches apply.
 */
package se.pelnetra.procosmetics.cosmetic.mount;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.spigotmc.event.entity.EntityDismountEvent;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EntityMarker;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.RestorableBlocks;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticTickable;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.user.User;

/**
 * Base of every mount: the ridden entity, spawned at the owner with the owner on it, updated every
 * tick and removed on unequip.
 */
public abstract class AbstractMount extends AbstractCosmetic implements CosmeticTickable {

    /**
     * Both are null until onEquip, then wrap the same spawned entity.
     */
    protected Entity entity;
    protected AbstractNMSEntity nmsEntity;
    /**
     * Position at the end of the previous run; it tells run when the entity has crossed into a new
     * block column.
     */
    private Location lastLocation;

    public AbstractMount(ProCosmetics cosmetics, User user, MountType type) {
        super(cosmetics, user, type, CosmeticCategory.MOUNTS);
    }

    public abstract void onMountEquip();

    @Override
    public abstract void onUpdate();

    public abstract boolean hasCustomMovement();

    public abstract boolean hasBlockTrail();

    public abstract boolean hasPlayerTracker();

    /**
     * With this default no trail is ever placed, even if hasBlockTrail is true, because run also
     * requires a non-empty list.
     */
    @Nonnull
    public List<ItemStack> getTrailBlocks() {
        return Collections.emptyList();
    }

    @Override
    protected void onEquip() {
        entity = player.getWorld().spawnEntity(player.getLocation(), ((MountType) type).getEntityType());
        nmsEntity = cosmetics.getNMSEntityManager().getNMSEntity(entity);
        EntityMarker.mark(entity);

        // Runs after entity and nmsEntity are set, so subclasses can use both.
        onMountEquip();

        // ArmorStandTrain and PortalMount seat the owner themselves.
        if (entity.getPassenger() == null) {
            entity.setPassenger(player);
        }
        lastLocation = entity.getLocation();

        // lastLocation is set before this because run compares against it.
        startTimer(cosmetics, 0L, 1L);
    }

    @Override
    public void run() {
        // An invalid entity skips the whole run, including the lastLocation update.
        if (!entity.isValid()) {
            return;
        }
        onUpdate();

        Location location = entity.getLocation();
        if (player.getVehicle() == entity) {
            nmsEntity.setNoAI(true);
            if (hasCustomMovement() && user.isMoving()) {
                // The look direction has its Y dropped and is not rescaled, so speed shrinks as
                // the rider looks up. At pitch 60 the flat part is 0.5 long, giving 0.2 per tick.
                // The entity keeps its own vertical velocity.
                Vector velocity = player.getLocation().getDirection().setY(0).multiply(0.4);
                velocity.setY(entity.getVelocity().getY());
                entity.setVelocity(velocity);
            }
        } else if (hasPlayerTracker()) {
            Location target = player.getLocation();
            double distance = location.distanceSquared(target);
            // These are squared distances. Beyond 10 blocks the entity teleports to the owner,
            // beyond 3 it is pushed toward the owner at 0.4, and within 3 it is left alone.
            if (distance > 100) {
                entity.teleport(target);
            } else if (distance > 9) {
                entity.setVelocity(target.toVector().subtract(location.toVector()).normalize().multiply(0.4));
            }
        }

        // Only X or Z block changes count, so moving straight up or down places nothing.
        if (hasBlockTrail() && !getTrailBlocks().isEmpty() && (location.getBlockX() != lastLocation.getBlockX() || location.getBlockZ() != lastLocation.getBlockZ())) {
            Block block = location.clone().subtract(0, 1, 0).getBlock();
            if (RestorableBlocks.isRestorable(block)) {
                List<ItemStack> trailBlocks = getTrailBlocks();
                cosmetics.getCosmeticItemSpawner().spawn(block.getLocation(), trailBlocks.get(CosmeticUtil.randomInt(0, trailBlocks.size() - 1)), 1L);
            }
        }
        lastLocation = location;
    }

    @EventHandler
    public void onDismount(EntityDismountEvent event) {
    }

    @Override
    protected void onUnequip() {
        entity.remove();
    }
}
