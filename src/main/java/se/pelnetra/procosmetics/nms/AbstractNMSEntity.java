/*
 * Lists what a cosmetic can do to one shown entity: lifecycle, position and rotation, velocity,
 * equipment, held item, and flags for armor stands, slimes, creepers, guardians and donkeys.
 * NMSEntityManager returns BukkitNMSEntity instances, both for entities it creates and for
 * existing ones it wraps.
 */
package se.pelnetra.procosmetics.nms;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

/**
 * One entity shown by a cosmetic; see NMSEntityManager for how one is made.
 */
public abstract class AbstractNMSEntity {

    public abstract void spawn();

    public abstract void despawn();

    /**
     * Ticks to wait before despawn; BukkitNMSEntity schedules this on the server scheduler.
     */
    public abstract void removeAfter(int ticks);

    public abstract Entity getEntity();

    public abstract Location getLocation();

    public abstract void setPositionRotation(Location location);

    /**
     * In BukkitNMSEntity this and setPositionRotation both teleport, so they behave the same.
     */
    public abstract void sendPositionRotationPacket(Location location);

    public abstract void move(Vector offset);

    public abstract void setYaw(float yaw);

    public abstract void setPitch(float pitch);

    public abstract void setVelocity(Vector velocity);

    public abstract void sendMetadataPacket();

    public abstract void setHelmet(ItemStack item);

    public abstract void setChestplate(ItemStack item);

    public abstract void setLeggings(ItemStack item);

    public abstract void setBoots(ItemStack item);

    public abstract void setMainHand(ItemStack item);

    public abstract void setEntityItemStack(ItemStack item);

    public abstract void setCustomName(String name);

    public abstract void setInvisible(boolean invisible);

    public abstract void setArmorStandSmall(boolean small);

    public abstract void setArmorStandArms(boolean arms);

    public abstract void setArmorStandMarker(boolean marker);

    public abstract void setHeadPose(EulerAngle pose);

    public abstract void setInvulnerable(boolean invulnerable);

    public abstract void setNoAI(boolean noAI);

    /**
     * BukkitNMSEntity turns the AI off here, the same as setNoAI(true).
     */
    public abstract void removePathfinder();

    public abstract void setSlimeSize(int size);

    public abstract void setCreeperPowered(boolean powered);

    /**
     * In BukkitNMSEntity this and the other slime, creeper, guardian and armor stand members cast
     * the entity, so the entity must be of the matching kind.
     */
    public abstract boolean isCreeperPowered();

    public abstract void setElderGuardian();

    public abstract void setGuardianTarget(int entityId);

    /**
     * Hides the entity from this one viewer; other players still see it.
     */
    public abstract void hideFrom(Player player);

    public abstract void setSneaking(boolean sneaking);

    public abstract void setNoClip(boolean noClip);

    public abstract void setBoundingBox(NmsBox box);

    public abstract void setHurtTicks(int ticks);

    public abstract void setCreeperIgnited(boolean ignited);

    public abstract void setDonkeyStanding(boolean standing);

    public abstract void sendIronGolemAttackAnimationPacket();

    public abstract void swingArm();
}
