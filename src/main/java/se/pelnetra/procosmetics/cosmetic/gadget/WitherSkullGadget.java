/*
 * Launches a wither skull that the owner rides and that ends in a harmless, effect-only explosion.
 * The explosion comes when the skull has lived longer than the gadget's duration, or when the game
 * tries to make it explode. While the skull exists, hanging entities and vehicles within 10 blocks
 * are kept from breaking. On 1.12 and later, entity collision is turned off for the ride. The
 * collisionToggled flag records whether the gadget itself made that change, so the dismount
 * handler restores collision only then.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.vehicle.VehicleDestroyEvent;
import org.spigotmc.event.entity.EntityDismountEvent;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.EntityMarker;
import se.pelnetra.procosmetics.MinecraftVersion;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.VersionUtil;
import se.pelnetra.procosmetics.user.User;

public class WitherSkullGadget extends AbstractGadget {

    private WitherSkull skull;
    /**
     * False means the gadget switched collision off and must switch it back on dismount; true
     * means collision was already off, so it is left alone.
     */
    private boolean collisionToggled;


    public WitherSkullGadget(ProCosmetics cosmetics, User user, GadgetType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        int[] state = EntityHolder.getState();
        // A new launch first removes the previous skull, so only one skull exists per gadget.
        if (skull != null) {
            skull.remove();
            skull = null;
        }

        if (VersionUtil.isAtLeast(MinecraftVersion.v1_12)) {
            collisionToggled = false;
            if (player.spigot().getCollidesWithEntities()) {
                player.spigot().setCollidesWithEntities(false);

                if (state != null) {
                    collisionToggled = true;
                }
            } else {
                // Collision was already off, so the dismount handler leaves it that way.
                collisionToggled = true;
            }
        }

        skull = player.launchProjectile(WitherSkull.class, player.getEyeLocation().getDirection());
        EntityMarker.mark(skull);

        skull.setCharged(true);
        // The owner rides the skull, and setYield(0) sets the explosion strength to zero.
        skull.setPassenger(player);
        skull.setYield(0);
    }

    @Override
    public void onUpdate() {
        if (skull == null || !skull.isValid()) {
            return;
        }

        Location location = skull.getLocation();

        ProCosmeticsEffects.playEffectAt(EffectState.CLOUD, location);
        SoundEffect.ENTITY_LEASH_KNOT_BREAK.play(location, 0.3F, 2);

        // The age check is strictly greater, so a duration of 100 ticks triggers the explosion
        // once the skull has lived 101 ticks.
        if (skull.getTicksLived() > ((GadgetType) type).getDurationInTicks()) {
            explode();
        }
    }

    @Override
    protected void onGadgetUnequip() {
        if (skull != null) {
            skull.remove();
            skull = null;
        }
    }

    @Override
    protected boolean isEnoughSpace() {
        return true;
    }

    @Override
    public boolean unequipOnTeleport() {
        // Returns true, so a teleport counts as a reason to unequip, which removes the skull.
        return true;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onExplosionPrime(ExplosionPrimeEvent event) {
        // Only this gadget's skull is affected; its real explosion is cancelled and replaced by
        // explode's sound and particles.
        if (event.getEntity() == skull) {
            event.setCancelled(true);
            explode();
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onHangingBreak(HangingBreakByEntityEvent event) {
        if (skull == null) {
            return;
        }

        Entity entity = event.getEntity();

        // The same-world check comes first because Location.distance throws for locations in
        // different worlds. Within 10 blocks of the skull, any hanging entity broken by an entity
        // is kept.
        if (entity.getWorld() == skull.getWorld() && entity.getLocation().distance(skull.getLocation()) <= 10) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onVehicleDestroy(VehicleDestroyEvent event) {
        if (skull == null) {
            return;
        }

        Entity entity = event.getVehicle();

        // Vehicles within 10 blocks of the skull in the same world are kept from being destroyed.
        if (entity.getWorld() == skull.getWorld() && entity.getLocation().distance(skull.getLocation()) <= 10) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onRiderDismount(EntityDismountEvent event) {
        // Restores collision only when the owner leaves this skull and the gadget was the one that
        // turned collision off.
        if (event.getDismounted() == skull && event.getEntity() == player && !collisionToggled) {
            if (VersionUtil.isAtLeast(MinecraftVersion.v1_12)) {
                player.spigot().setCollidesWithEntities(true);
            }
        }
    }

    /**
     * Callers reach this only with a non-null skull: onUpdate checks it first, and
     * onExplosionPrime matches it against the event's entity.
     */
    private void explode() {
        Location location = skull.getLocation();

        SoundEffect.ENTITY_WITHER_BREAK_BLOCK.play(location, 0.8F, 1);
        ProCosmeticsEffects.playEffectOffsetSpeedCount(EffectState.EXPLOSION_LARGE, location, 0.1, 0.1, 0.1, 0.1, 1);

        // Clearing the field makes later updates and the range handlers stop at once.
        skull.remove();
        skull = null;
    }
}
