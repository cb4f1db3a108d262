/*
 * Implements AbstractNMSEntity by forwarding each call to the wrapped entity, mostly through
 * teleports and casts to the interface a call needs. Position, yaw, pitch and relative moves all
 * go through teleport. Velocity is applied at once and also kept so spawn can apply it again.
 * Type-specific members cast the wrapped entity, so calling one on the wrong kind of entity throws
 * ClassCastException.
 */
package se.pelnetra.procosmetics.nms;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;

/**
 * Acts on one Bukkit entity through the server API, so it works on every version.
 */
public class BukkitNMSEntity extends AbstractNMSEntity {

    private final ProCosmetics plugin;
    private final Entity entity;
    /**
     * The last value given to setVelocity, or null if it was never called; spawn reapplies it.
     */
    private Vector velocity;
    /**
     * Lets spawn act only once; later calls return at once.
     */
    private boolean spawned;
    // These have no API member on the supported versions; the values are only kept.
    private boolean sneaking;
    private boolean noClip;
    private NmsBox boundingBox;
    private int hurtTicks;
    private boolean creeperIgnited;
    private boolean donkeyStanding;

    public BukkitNMSEntity(ProCosmetics plugin, Entity entity) {
        this.plugin = plugin;
        this.entity = entity;
    }

    /**
     * The entity exists already; callers set the velocity before the position, so it is applied
     * again here.
     */
    @Override
    public void spawn() {
        if (spawned) {
            return;
        }
        spawned = true;
        if (velocity != null) {
            entity.setVelocity(velocity);
        }
    }

    @Override
    public void despawn() {
        entity.remove();
    }

    @Override
    public void removeAfter(int ticks) {
        // Runs despawn on the main thread after the given ticks. For example, 30 removes the
        // entity a second and a half later at 20 ticks per second.
        plugin.getServer().getScheduler().runTaskLater(plugin, this::despawn, ticks);
    }

    @Override
    public Entity getEntity() {
        return entity;
    }

    @Override
    public Location getLocation() {
        return entity.getLocation();
    }

    @Override
    public void setPositionRotation(Location location) {
        entity.teleport(location);
    }

    @Override
    public void sendPositionRotationPacket(Location location) {
        // The same teleport as setPositionRotation; no packet is built.
        entity.teleport(location);
    }

    @Override
    public void move(Vector offset) {
        // Moves relative to the current spot, keeping yaw and pitch: offset (0, 0.5, 0) from y 64
        // lands at y 64.5.
        entity.teleport(entity.getLocation().add(offset));
    }

    @Override
    public void setYaw(float yaw) {
        // Teleports to the current position with only the yaw changed; setPitch does the same for
        // pitch.
        Location location = entity.getLocation();
        location.setYaw(yaw);
        entity.teleport(location);
    }

    @Override
    public void setPitch(float pitch) {
        Location location = entity.getLocation();
        location.setPitch(pitch);
        entity.teleport(location);
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
        // Applied now and also stored, so spawn can repeat it after a teleport.
        entity.setVelocity(velocity);
    }

    // The setters act at once, so there is nothing left to send.
    @Override
    public void sendMetadataPacket() {
    }

    /**
     * The equipment setters need a LivingEntity; setMainHand uses setItemInHand for the main hand
     * slot.
     */
    @Override
    public void setHelmet(ItemStack item) {
        ((LivingEntity) entity).getEquipment().setHelmet(item);
    }

    @Override
    public void setChestplate(ItemStack item) {
        ((LivingEntity) entity).getEquipment().setChestplate(item);
    }

    @Override
    public void setLeggings(ItemStack item) {
        ((LivingEntity) entity).getEquipment().setLeggings(item);
    }

    @Override
    public void setBoots(ItemStack item) {
        ((LivingEntity) entity).getEquipment().setBoots(item);
    }

    @Override
    public void setMainHand(ItemStack item) {
        ((LivingEntity) entity).getEquipment().setItemInHand(item);
    }

    @Override
    public void setEntityItemStack(ItemStack item) {
        ((Item) entity).setItemStack(item);
    }

    @Override
    public void setCustomName(String name) {
        entity.setCustomName(name);
        // The name is always shown; this method offers no way to hide it.
        entity.setCustomNameVisible(true);
    }

    /**
     * The flag is inverted: invisible true calls setVisible(false). This needs an ArmorStand, like
     * the setters after it up to setHeadPose.
     */
    @Override
    public void setInvisible(boolean invisible) {
        ((ArmorStand) entity).setVisible(!invisible);
    }

    @Override
    public void setArmorStandSmall(boolean small) {
        ((ArmorStand) entity).setSmall(small);
    }

    @Override
    public void setArmorStandArms(boolean arms) {
        ((ArmorStand) entity).setArms(arms);
    }

    @Override
    public void setArmorStandMarker(boolean marker) {
        ((ArmorStand) entity).setMarker(marker);
    }

    @Override
    public void setHeadPose(EulerAngle pose) {
        ((ArmorStand) entity).setHeadPose(pose);
    }

    @Override
    public void setInvulnerable(boolean invulnerable) {
        entity.setInvulnerable(invulnerable);
    }

    /**
     * Inverted into setAI: noAI true turns the AI off, just as removePathfinder does.
     */
    @Override
    public void setNoAI(boolean noAI) {
        ((LivingEntity) entity).setAI(!noAI);
    }

    @Override
    public void removePathfinder() {
        ((LivingEntity) entity).setAI(false);
    }

    @Override
    public void setSlimeSize(int size) {
        ((Slime) entity).setSize(size);
    }

    @Override
    public void setCreeperPowered(boolean powered) {
        ((Creeper) entity).setPowered(powered);
    }

    @Override
    public boolean isCreeperPowered() {
        return ((Creeper) entity).isPowered();
    }

    /**
     * Needs a Guardian, which is always set to elder.
     */
    @Override
    public void setElderGuardian() {
        ((Guardian) entity).setElder(true);
    }

    /**
     * Targets the living entity with this id in the entity's world; 0 clears the target.
     */
    @Override
    public void setGuardianTarget(int entityId) {
        // Scans every entity in this world. If the matching entity is not living, target stays
        // null and the target is cleared, just as with 0. The wrapped entity must be a Creature.
        LivingEntity target = null;
        for (Entity other : entity.getWorld().getEntities()) {
            if (entityId != 0 && other.getEntityId() == entityId && other instanceof LivingEntity) {
                target = (LivingEntity) other;
            }
        }
        ((Creature) entity).setTarget(target);
    }

    @Override
    public void hideFrom(Player player) {
        // Hidden only from this player, and only under this plugin; hides made by other plugins
        // are separate.
        player.hideEntity(plugin, entity);
    }

    @Override
    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    @Override
    public void setNoClip(boolean noClip) {
        this.noClip = noClip;
    }

    @Override
    public void setBoundingBox(NmsBox box) {
        this.boundingBox = box;
    }

    @Override
    public void setHurtTicks(int ticks) {
        this.hurtTicks = ticks;
    }

    @Override
    public void setCreeperIgnited(boolean ignited) {
        this.creeperIgnited = ignited;
    }

    @Override
    public void setDonkeyStanding(boolean standing) {
        this.donkeyStanding = standing;
    }

    // The API has no attack animation for an iron golem; nothing is sent.
    @Override
    public void sendIronGolemAttackAnimationPacket() {
    }

    /**
     * Needs a LivingEntity and swings its main hand.
     */
    @Override
    public void swingArm() {
        ((LivingEntity) entity).swingMainHand();
    }
}
