/*
 * Spawns the PetType's mob at the owner, keeps it from despawning by distance or taking damage,
 * and switches its AI off. The subclass then sets the mob up before the timer starts. Because the
 * AI is off, each run moves the pet toward its owner itself, and every tenth run calls the
 * subclass's onUpdate. dropDespawningItem lets subclasses throw a short-lived item out of the pet.
 */
package se.pelnetra.procosmetics.cosmetic.pet;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EntityMarker;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticTickable;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.user.User;

public abstract class AbstractPet extends AbstractCosmetic implements CosmeticTickable {

    protected Entity entity;
    protected AbstractNMSEntity nmsEntity;
    private int tick;

    public AbstractPet(ProCosmetics cosmetics, User user, PetType type) {
        super(cosmetics, user, type, CosmeticCategory.PETS);
    }

    protected abstract void setupEntity();

    @Override
    protected void onEquip() {
        entity = player.getWorld().spawnEntity(player.getLocation(), ((PetType) type).getEntityType());
        EntityMarker.mark(entity);
        ((LivingEntity) entity).setRemoveWhenFarAway(false);
        entity.setInvulnerable(true);

        nmsEntity = cosmetics.getNMSEntityManager().getNMSEntity(entity);
        nmsEntity.removePathfinder();
        setupEntity();

        startTimer(cosmetics, 0L, 1L);
    }

    @Override
    public void run() {
        Location target = player.getLocation();
        Location location = entity.getLocation();

        // Far away or in another world: catch up at once; else walk 0.3 a tick until within 3.
        if (location.getWorld() != target.getWorld() || location.distanceSquared(target) > 256) {
            entity.teleport(target);
        } else if (location.distanceSquared(target) > 9) {
            Vector step = target.toVector().subtract(location.toVector()).normalize();
            location.setDirection(step);
            entity.teleport(location.add(step.multiply(0.3)));
        }

        if (tick % 10 == 0) {
            onUpdate();
        }

        tick++;
        // Counts 0 to 360 and then wraps, so tick 360 and tick 0 both call onUpdate on consecutive
        // runs.
        if (tick > 360) {
            tick = 0;
        }
    }

    @Override
    protected void onUnequip() {
        entity.remove();
    }

    protected void dropDespawningItem(ItemStack itemStack) {
        Location location = entity.getLocation().add(0, 1, 0);
        // createEntity places the item at the world spawn. setPositionRotation then moves it above
        // the pet, and spawn applies the velocity set beforehand again.
        AbstractNMSEntity item = cosmetics.getNMSEntityManager().createEntity(location.getWorld(), NMSEntityType.ITEM);
        item.setPositionRotation(location);
        item.setEntityItemStack(itemStack);

        double x = CosmeticUtil.randomRange(-0.5, 0.5);
        double y = CosmeticUtil.randomRange(-0.1, 0.4);
        double z = CosmeticUtil.randomRange(-0.5, 0.5);
        item.setVelocity(new Vector(x, y, z));
        item.spawn();
        item.removeAfter(30);
    }
}
