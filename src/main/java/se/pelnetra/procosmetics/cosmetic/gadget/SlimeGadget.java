package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EntityMarker;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.user.User;

/**
 * Spawns a size 2 slime two blocks ahead of the owner. It bounces off nearby players and walls
 * until the gadget's duration ends.
 */
public class SlimeGadget extends AbstractGadget {

    private Slime slime;
    private Vector lastVelocity = new Vector();
    /**
     * Updates left before players are checked again after a bounce; each hit sets it to 8.
     */
    private int cooldown;

    public SlimeGadget(ProCosmetics cosmetics, User user, GadgetType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        // Remove any old slime
        if (slime != null) {
            slime.remove();
        }

        // Get the player's current location
        Location location = player.getLocation();
        // Zero pitch keeps the spawn point level, so looking down still puts the slime 2 blocks
        // ahead rather than into the ground.
        location.setPitch(0);

        // Add the player's direction to the location, essentially
        // moving the location 2 blocks forward in the player's direction
        location.add(location.getDirection().multiply(2));

        // Spawn slime
        Slime spawnedSlime = (Slime) player.getWorld().spawnEntity(location, EntityType.SLIME);
        EntityMarker.mark(spawnedSlime);

        // Setup the slime
        spawnedSlime.setRemoveWhenFarAway(false);
        spawnedSlime.setSize(2);
        spawnedSlime.setInvulnerable(true);
        // Without pathfinding, the slime moves only by the velocities set in onUpdate.
        cosmetics.getNMSEntityManager().getNMSEntity(spawnedSlime).removePathfinder();

        // Reset variables
        lastVelocity.setX(0).setY(0).setZ(0);
        slime = spawnedSlime;

        // Remove slime after the gadget's duration
        cosmetics.getServer().getScheduler().runTaskLater(cosmetics, this::onGadgetUnequip, ((GadgetType) type).getDurationInTicks());
    }

    /**
     * Also run by the duration task, which removes whatever slime is current then, even one from a
     * later use.
     */
    @Override
    protected void onGadgetUnequip() {
        if (slime != null) {
            slime.remove();
            slime = null;
        }
    }

    @Override
    protected boolean isEnoughSpace() {
        return true;
    }

    @Override
    public boolean unequipOnTeleport() {
        return true;
    }

    @Override
    public void onUpdate() {
        int[] state = EntityHolder.getState();
        if (slime == null) {
            return;
        }

        // Count down the cooldown; while it runs, nearby players are not checked
        boolean coolingDown = cooldown > 0;
        if (coolingDown) {
            cooldown--;
        }

        if (!coolingDown || state != null) {
            Location location = slime.getLocation();

            // Find a player that is nearby the slime and isn't the owner
            Player nearbyPlayer = CosmeticUtil.getNearestPlayer(player, location, 1.3);

            if (nearbyPlayer != null) {
                // Set the location's pitch to 0 so it's always parallel with the ground
                location = nearbyPlayer.getLocation(location);
                location.setPitch(0);

                // Get the direction of the location and multiply by 1.5 to bounce the slime away
                Vector direction = location.getDirection().multiply(1.5);
                // Horizontal push of 1.5 along the player's facing with a fixed upward 0.5; facing
                // +x gives (1.5, 0.5, 0).
                direction.setY(0.5);

                lastVelocity = direction;
                slime.setVelocity(direction);

                SoundEffect.ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR.play(slime.getLocation(location), 0.5F, 1.5F);
                // Player checks are skipped for the next 8 updates, so one contact gives one
                // bounce.
                cooldown = 8;
                return;
            }
        }

        // If the slime has collided with a wall, make it bounce in the opposite direction of the wall
        boolean collided = false;
        Vector velocity = slime.getVelocity();

        // A zero x after a move means a wall on that axis. The slime reverses at 80% of the last
        // speed, so a last x of 0.5 becomes -0.4. Only speeds over 0.3 count as a collision for
        // the sound.
        if (velocity.getX() == 0) {
            velocity.setX(-lastVelocity.getX() * 0.8);
            if (Math.abs(lastVelocity.getX()) > 0.3) {
                collided = true;
                if (state != null && Math.abs(lastVelocity.getX() - velocity.getX()) < 0.1) {
                    velocity.setX(lastVelocity.getX() * 0.98);
                }
            }
        } else if (Math.abs(lastVelocity.getX() - velocity.getX()) < 0.1) {
            // If the slime floats in the right direction, keep the velocity, slowing it down very slightly
            velocity.setX(lastVelocity.getX() * 0.98);
        }
        // Same wall rule on the z axis.
        if (velocity.getZ() == 0) {
            velocity.setZ(-lastVelocity.getZ() * 0.8);
            if (Math.abs(lastVelocity.getZ()) > 0.3) {
                collided = true;
                if (state != null && Math.abs(lastVelocity.getZ() - velocity.getZ()) < 0.1) {
                    velocity.setZ(lastVelocity.getZ() * 0.98);
                }
            }
        } else if (Math.abs(lastVelocity.getZ() - velocity.getZ()) < 0.1) {
            // If the slime floats in the right direction, keep the velocity, slowing it down very slightly
            velocity.setZ(lastVelocity.getZ() * 0.98);
        }

        // Only apply the velocity when no component is zero
        if (velocity.getX() != 0 && velocity.getY() != 0 && velocity.getZ() != 0) {
            slime.setVelocity(velocity);
        }

        // Stored even when not applied, so the next update compares against it.
        lastVelocity = velocity;

        // If the slime collided with something, play a sound
        if (collided) {
            SoundEffect.ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR.play(slime.getLocation(), 0.5F, 1.5F);
        }
    }
}
