/*
 * Turns a small, invisible armor stand wearing a diamond block helmet into a ride that the owner
 * steers by looking. Other players join by right-clicking any part of the train, which appends a
 * new stand for them at the tail. Each tick, onUpdate pushes the head stand along the owner's
 * view. It then walks segments in order and places every follower one block from the segment ahead
 * of it. The shared segments list is written by onMountEquip, spawnSegment, removeSegment and
 * removeAllSegments, and read by the tick loop and the click handler.
 */
package se.pelnetra.procosmetics.cosmetic.mount;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.spigotmc.event.entity.EntityDismountEvent;

import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.EntityMarker;
import se.pelnetra.procosmetics.Guards;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.MinecraftVersion;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.BlockDataUtil;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.VersionUtil;
import se.pelnetra.procosmetics.ItemType;

public class ArmorStandTrain extends AbstractMount {

    /**
     * Ordered from the head: index 0 is the owner's stand, added in onMountEquip, and spawnSegment
     * appends later entries. Copy-on-write lets the tick loop iterate a snapshot while event
     * handlers add or remove entries.
     */
    private final List<RiderEntry> segments = new CopyOnWriteArrayList<>();
    /**
     * Runs from 0 to 360 and wraps. Because 360 and 0 are both multiples of 20, the text is sent
     * on two updates in a row at each wrap.
     */
    private int tick;
    private static final String separator;

    // Decodes the text placed between the mount name and the segment count
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 48;
                    break;
                case 4:
                    key = 115;
                    break;
                case 5:
                    key = 96;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (31 ^ key));
            index++;
        } while (index < chars.length);
        separator = new String(chars).intern();
    }

    public ArmorStandTrain(ProCosmetics cosmetics, User owner, MountType type) {
        super(cosmetics, owner, type);
    }

    @Override
    public void onMountEquip() {
        nmsEntity.setNoClip(true);

        ArmorStand stand = (ArmorStand) entity;
        stand.setSmall(true);
        stand.setHelmet(new ItemStack(Material.DIAMOND_BLOCK));
        EntityMarker.mark(stand);
        nmsEntity.setInvisible(true);
        // The owner rides the head stand, and that pairing becomes the head entry that onUpdate
        // steers.
        this.entity.setPassenger(player);
        this.segments.add(new RiderEntry(nmsEntity, player));
    }

    @Override
    public void onUpdate() {
        String guard = Guards.token();

        if (entity == null || !entity.isValid()) {
            return;
        }

        // The push is 0.3 blocks per tick along the full view vector, so looking up or down also
        // moves the train vertically.
        Vector direction = player.getLocation().getDirection().multiply(0.3D);

        // Tests the block 0.7 above the stand's feet. If it is solid, the whole mount is
        // unequipped and the owner is put back one 0.3 step against their view instead of inside
        // the block.
        Location contactTestLoc = entity.getLocation().add(0, 0.7, 0);
        if (contactTestLoc.getBlock().getType().isSolid()) {
            user.fullyUnequipCosmetic(category, false);
            player.teleport(contactTestLoc.subtract(direction));
            return;
        }

        entity.setVelocity(direction);

        // Holds the location the previous segment had before it was repositioned this tick,
        // because each loc is a copy taken before setPositionRotation.
        Location prevLoc = null;
        for (RiderEntry segment : segments) {
            AbstractNMSEntity nmsEntity = segment.getNmsEntity();
            Player player = segment.getPlayer();

            Location loc = ((ArmorStand) nmsEntity.getEntity()).getLocation();

            if (guard != null) {
                return;
            }

            // A follower goes one block from the previous segment's old spot, toward its own old
            // spot. For example, with the previous segment at (0,0,0) and this one at (3,0,0), it
            // lands at (1,0,0).
            if (prevLoc != null) {

                Location clone = prevLoc.clone();
                clone.add(locationDirection(prevLoc, loc));

                // setDirection sets both yaw and pitch, so the segment ends up facing the way the
                // segment ahead faced.
                clone.setPitch(loc.getPitch());
                clone.setYaw(loc.getYaw());
                clone.setDirection(prevLoc.getDirection());

                nmsEntity.setPositionRotation(clone);

                if (guard != null) {
                    loc.setDirection(player.getLocation().getDirection());
                    nmsEntity.setPositionRotation(loc);
                }

            } else {
                // The head keeps the position its velocity gave it. Only its facing is set from
                // the owner's look.
                loc.setDirection(player.getLocation().getDirection());
                nmsEntity.setPositionRotation(loc);
            }

            prevLoc = loc;

            // Each online rider gets the mount name, separator and segment count, where the count
            // includes the head. The owner plus two joined players shows 3.
            if (tick % 20 == 0 && player.isOnline()) {
                BlockDataUtil.sendText(player, getCosmeticType().getName() + separator + segments.size());
            }

            if (guard != null) {
                break;
            }
        }

        tick++;
        if (tick > 360) {
            tick = 0;
        }
    }

    @Override
    public void onUnequip() {
        // Set before every stand is removed, including the one the owner sits on.
        user.setFallDamageProtection(10);

        removeAllSegments();

        super.onUnequip();
    }

    @EventHandler
    public void onPlayerInteractAtEntity(PlayerInteractAtEntityEvent event) {
        Entity clickedEntity = event.getRightClicked();
        // Only players and armor stands can be parts of a train, so clicks on anything else end
        // here.
        if (!(clickedEntity instanceof Player) && !(clickedEntity instanceof ArmorStand)) {
            return;
        }

        Player clicker = event.getPlayer();
        // A player already in any vehicle, including a train segment, cannot add a segment, so one
        // player never holds two. Sneaking also skips joining.
        if (clicker.isInsideVehicle() || clicker.isSneaking()) {
            return;
        }

        // Matches the owner, the head stand, or any segment's stand or rider by identity. The
        // clicker then gets a new stand at the tail.
        if (clickedEntity == player || clickedEntity == entity || segments.stream().anyMatch(segment -> segment.getNmsEntity().getEntity() == clickedEntity || segment.getPlayer() == clickedEntity)) {
            spawnSegment(clicker);
        }
    }

    @Override
    @EventHandler
    public void onDismount(EntityDismountEvent event) {
        Entity dismounted = event.getDismounted();
        // The owner leaving the head stand ends the whole mount. Leaving any other stand removes
        // only that segment, with event.getEntity() as the rider.
        if (dismounted == entity) {
            unequip(false);
        } else {
            removeSegment(event.getEntity(), dismounted);
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // Passes the quitting player's current vehicle. removeSegment ignores it unless that
        // vehicle is a train stand ridden by someone other than the owner.
        removeSegment(player, player.getVehicle());
    }

    /**
     * Returns the unit vector pointing from a to b.
     */
    public static Vector locationDirection(Location a, Location b) {
        Vector vector = a.toVector();
        Vector bVector = b.toVector();
        return vectorDirection(vector, bVector);
    }

    public static Vector vectorDirection(Vector a, Vector b) {
        // When a and b coincide the difference has zero length, and Bukkit's normalize then
        // divides by zero, giving NaN components.
        return b.clone().subtract(a).normalize();
    }

    /**
     * The spawn point starts at the owner while only the head exists, and at the last stand once
     * followers exist. With more than two segments, it extends the line from the second-last to
     * the last stand by one block: stands at (0,0,-1) and (0,0,-2) give (0,0,-3). Otherwise it
     * steps back by the owner's view with Y zeroed, a vector of length at most 1.
     */
    private void spawnSegment(Player player) {
        String guard = Guards.token();
        Location spawnLocation = this.player.getLocation();

        int size = segments.size();
        if (size > 1) {
            RiderEntry riderEntry = segments.get(size - 1);
            AbstractNMSEntity nmsEntity = riderEntry.getNmsEntity();
            spawnLocation = nmsEntity.getEntity().getLocation();
        }

        if (segments.size() > 2) {
            Location locA = segments.get(size - 2).getNmsEntity().getEntity().getLocation();
            Location locB = segments.get(size - 1).getNmsEntity().getEntity().getLocation();
            spawnLocation.add(locationDirection(locA, locB));

            if (guard != null) {
                Vector vector = this.player.getLocation().getDirection().setY(0);
                spawnLocation.subtract(vector);
            }
        } else {
            Vector vector = this.player.getLocation().getDirection().setY(0);
            spawnLocation.subtract(vector);
        }

        ArmorStand stand = null;
        // On 1.8 the stand is configured after it spawns. Later versions configure it in the spawn
        // callback, before it is added to the world.
        if (VersionUtil.isVersion(MinecraftVersion.v1_8)) {
            stand = entity.getWorld().spawn(spawnLocation, ArmorStand.class);
            stand.setVisible(false);
            stand.setGravity(false);
            stand.setSmall(true);
            stand.setHelmet(new ItemStack(Material.DIAMOND_BLOCK));
            EntityMarker.mark(stand);
        } else {
            stand = entity.getWorld().spawn(spawnLocation, ArmorStand.class, (as) -> {
                as.setVisible(false);
                as.setGravity(false);
                as.setSmall(true);
                as.setHelmet(new ItemStack(Material.DIAMOND_BLOCK));
                EntityMarker.mark(as);
            });
        }

        stand.teleport(spawnLocation);
        SoundEffect.ENTITY_HORSE_SADDLE.play(spawnLocation, 0.5F, 1.0F);

        // The clicker rides the new stand, and the appended entry makes onUpdate place it behind
        // the previous tail.
        stand.setPassenger(player);

        AbstractNMSEntity nmsEntity = cosmetics.getNMSEntityManager().getNMSEntity(stand);
        nmsEntity.setNoClip(true);

        segments.add(new RiderEntry(nmsEntity, player));
    }

    /**
     * Acts only on a player riding an armor stand. The owner is skipped because onDismount already
     * unequips the whole train for them. A stand found in no entry is left untouched.
     */
    private void removeSegment(Entity rider, Entity vehicle) {
        if (!(rider instanceof Player)) {
            return;
        }

        if (!(vehicle instanceof ArmorStand)) {
            return;
        }

        if (rider == player) {
            return;
        }

        Optional<RiderEntry> optional = segments.stream()
                .filter(segment -> segment.getNmsEntity().getEntity() == vehicle)
                .findAny();

        if (optional.isPresent()) {
            RiderEntry riderEntry = optional.get();
            // The entry is dropped before the stand is ejected and removed, so the tick loop stops
            // placing it.
            segments.remove(riderEntry);

            vehicle.eject();
            vehicle.remove();
        }
    }

    /**
     * Plays a cloud effect at each stand whose location is known, removes every stand entity, then
     * clears the list.
     */
    public void removeAllSegments() {
        String guard = Guards.token();

        for (RiderEntry segment : segments) {
            Location loc = segment.getNmsEntity().getLocation();

            if (guard != null) {
                return;
            }

            if (loc != null) {
                ProCosmeticsEffects.playEffectRadiusCount(EffectState.CLOUD, segment.getNmsEntity().getLocation(), 0.0D, 3);
            }
            segment.getNmsEntity().getEntity().remove();

            if (guard != null) {
                break;
            }
        }

        segments.clear();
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
