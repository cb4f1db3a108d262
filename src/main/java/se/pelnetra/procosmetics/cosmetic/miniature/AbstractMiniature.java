/*
 * Shows a small armor stand with arms beside the owner, wearing the type's head and the subclass's
 * equipment. It is spawned on equip and despawned on unequip. A one-tick timer moves it on each
 * run and calls onUpdate while tick cycles from 0 to 360.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticTickable;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.user.User;

public abstract class AbstractMiniature extends AbstractCosmetic implements CosmeticTickable {

    protected AbstractNMSEntity nmsEntity;
    protected int tick;

    public AbstractMiniature(ProCosmetics cosmetics, User user, MiniatureType type) {
        super(cosmetics, user, type, CosmeticCategory.MINIATURES);
    }

    protected abstract void setEntityEquipment();

    @Override
    protected void onEquip() {
        // Everything is set before spawn, so the first spawn already has its final look and
        // position.
        nmsEntity = cosmetics.getNMSEntityManager().createEntity(player.getWorld(), NMSEntityType.ARMOR_STAND);
        nmsEntity.setArmorStandSmall(true);
        nmsEntity.setArmorStandArms(true);
        nmsEntity.setHelmet(((MiniatureType) type).getHead());
        setEntityEquipment();
        nmsEntity.setPositionRotation(getMiniatureLocation());
        nmsEntity.spawn();

        startTimer(cosmetics, 0L, 1L);
    }

    @Override
    public void run() {
        nmsEntity.sendPositionRotationPacket(getMiniatureLocation());
        onUpdate();

        tick++;
        // onUpdate runs before the increment, so it sees 0 through 360; at 360 the next value is
        // 361, which resets to 0.
        if (tick > 360) {
            tick = 0;
        }
    }

    @Override
    protected void onUnequip() {
        nmsEntity.despawn();
    }

    // Beside the owner, on the right, facing the way the owner faces.
    private Location getMiniatureLocation() {
        // getLocation returns a copy, so the changes below do not move the player.
        Location location = player.getLocation();
        location.setPitch(0);
        Vector direction = location.getDirection();
        // With pitch 0 the direction is horizontal, and (-z, 0, x) turns it 90 degrees. For
        // example, yaw 0 with direction (0, 0, 1) gives an offset of (-0.8, 0, 0).
        return location.add(new Vector(-direction.getZ(), 0, direction.getX()).multiply(0.8));
    }
}
