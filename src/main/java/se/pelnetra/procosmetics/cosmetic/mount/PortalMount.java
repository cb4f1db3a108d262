/*
 * Flies the owner on the mount entity along their view direction, tilted 25 degrees upward, at 0.5
 * blocks per tick, wrapped in portal particles. onMountEquip gives the NMS entity a 1 by 5 by 1
 * box, turns clipping on and seats the owner. Each onUpdate unequips the category as soon as the
 * entity has no passenger.
 */
package se.pelnetra.procosmetics.cosmetic.mount;

import org.bukkit.Location;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.Guards;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.nms.NmsBox;
import se.pelnetra.procosmetics.user.User;

public class PortalMount extends AbstractMount {

    /**
     * Width, height and depth as passed to NmsBox, shared by every instance.
     */
    private static final NmsBox RIDER_BOX = new NmsBox(1.0, 5.0, 1.0);

    public PortalMount(ProCosmetics cosmetics, User owner, MountType type) {
        super(cosmetics, owner, type);
    }

    @Override
    public void onMountEquip() {
        nmsEntity.setBoundingBox(RIDER_BOX);
        nmsEntity.setNoClip(false);
        entity.setPassenger(player);
    }

    @Override
    public void onUpdate() {
        Guards.token();

        // Once nobody rides the entity, the whole category is unequipped instead of moving a
        // riderless mount.
        if (entity.getPassenger() == null) {
            user.fullyUnequipCosmetic(category, false);
            return;
        }

        // Fly along the owner's view direction, tilted upwards
        Location loc = player.getLocation();

        // In Minecraft, negative pitch looks up, so subtracting 25 tilts the flight upward. The
        // clamp keeps it within plus or minus 90: looking at -80 gives -105, clamped to -90,
        // straight up.
        float pitch = loc.getPitch() - 25F;
        if (pitch > 90F) {
            pitch = 90F;
        }
        if (pitch < -90F) {
            pitch = -90F;
        }

        loc.setPitch(pitch);
        nmsEntity.move(loc.getDirection().multiply(0.5D));
        // The entity's yaw is turned 180 degrees from the owner's yaw, while its pitch matches the
        // tilted flight pitch.
        nmsEntity.setYaw(loc.getYaw() - 180F);
        nmsEntity.setPitch(loc.getPitch());
        nmsEntity.setHurtTicks(-1);

        ProCosmeticsEffects.playEffectOffsetSpeedCount(EffectState.PORTAL, entity.getLocation(), 1.8, 1.8, 1.8, 0.5, 100);
    }

    @Override
    protected void onUnequip() {
        super.onUnequip();

        // Applied after the base unequip has run.
        user.setFallDamageProtection(10);
    }

    @Override
    public boolean hasCustomMovement() {
        return false;
    }

    @Override
    public boolean hasBlockTrail() {
        return false;
    }

    @Override
    public boolean hasPlayerTracker() {
        return false;
    }
}
