/*
 * Lets the owner ride on another player by right-clicking them while holding the gadget item. A
 * small, invisible, invulnerable armor stand is stacked between the carried-upon player and the
 * owner. canInteract cancels the normal interaction, so rides only start in onInteractEntity.
 * Leaving the ride goes through onLeftClick or onEntityDismount, and both clear the armorStand
 * field they share with onGadgetUnequip. When the carrying player left-clicks, the owner is thrown
 * in the carrier's look direction.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.spigotmc.event.entity.EntityDismountEvent;

import se.pelnetra.procosmetics.EntityMarker;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class RidingGadget extends AbstractGadget {

    /**
     * The stand of the current ride, or null when no ride is active; every path that removes it
     * also sets it back to null.
     */
    private ArmorStand armorStand;

    public RidingGadget(ProCosmetics cosmetics, User user, GadgetType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        // See onInteractEntity(PlayerInteractEntityEvent)
    }

    @Override
    public void onUpdate() {
        // Nothing to update
    }

    @Override
    protected void onGadgetUnequip() {
        // Removes the invisible stand on unequip so none is left sitting on the carrier.
        if (armorStand != null) {
            armorStand.remove();
            armorStand = null;
        }
    }

    @Override
    protected boolean isEnoughSpace() {
        return true;
    }

    @Override
    public boolean unequipOnTeleport() {
        return false;
    }

    @Override
    protected boolean canInteract(PlayerInteractEvent event) {
        // Cancels the click and returns false, so a plain click with the item never triggers the
        // gadget; only onInteractEntity starts a ride.
        event.setCancelled(true);
        return false;
    }

    @EventHandler
    public void onLeftClick(PlayerInteractEvent event) {
        Action action = event.getAction();
        if (action != Action.LEFT_CLICK_AIR && action != Action.LEFT_CLICK_BLOCK) {
            return;
        }

        if (armorStand == null) {
            return;
        }

        Player player = event.getPlayer();
        // The clicker here is the carrier, not necessarily the owner: the carrier's passenger has
        // to be this gadget's stand.
        Entity entity = player.getPassenger();

        // Check that the armor stand is the player's passenger
        if (entity == null || entity != armorStand) {
            return;
        }

        // Check that we are sitting on the armor stand
        entity = entity.getPassenger();
        // Only acts when the stand's rider is this gadget's owner, so a stand from another ride is
        // ignored.
        if (entity != null && entity == this.player) {
            this.player.eject();
            armorStand.remove();
            armorStand = null;

            // The throw is deferred by two ticks and skipped if the owner has gone offline by
            // then. It uses the carrier's look direction doubled, so a carrier facing (1, 0, 0)
            // sends the owner off at (2, 0, 0), with fall damage protection set to 8.
            cosmetics.getServer().getScheduler().runTaskLater(cosmetics, () -> {
                if (this.player.isOnline()) {
                    this.player.setVelocity(event.getPlayer().getLocation().getDirection().multiply(2));
                    this.user.setFallDamageProtection(8);
                }
            }, 2);
        }
    }

    @EventHandler
    public void onEntityDismount(EntityDismountEvent event) {
        // Check that the entity is the owner
        Entity entity = event.getEntity();
        // Only a dismount by the owner matters; other entities leaving vehicles are ignored.
        if (entity != this.player) {
            return;
        }

        Entity dismounted = event.getDismounted();

        // Leaving this stand by any means ends the ride and removes the stand, so it is not left
        // on the carrier.
        if (armorStand != null && dismounted == armorStand) {
            armorStand.remove();
            armorStand = null;
        }
    }

    @EventHandler
    public void onInteractEntity(PlayerInteractEntityEvent event) {
        // Check that this is the right player
        Player player = event.getPlayer();
        if (player != this.player) {
            return;
        }

        // Check that the player is holding the right item
        PlayerInventory inventory = this.player.getInventory();
        // The held item has to match the gadget's item stack, so clicking a player with anything
        // else does nothing.
        ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
        if (item == null || !item.isSimilar(getItemStack())) {
            return;
        }

        // Check that the entity is either a pig or another player
        Entity entity = event.getRightClicked();
        if (entity instanceof Player) {
            // Make sure that the Entity doesn't have an Entity sitting on it
            if (entity.getPassenger() != null) {
                return;
            }

            // Only a cooldown value of -1 lets a ride start; any other value stops here.
            if (this.user.getCooldown((GadgetType) type) != -1) {
                return;
            }

            // A ride already going ends first, so its stand is not left on the old carrier.
            if (armorStand != null) {
                armorStand.remove();
            }

            // The stand spawns at the target's position and is then made their passenger.
            armorStand = this.player.getWorld().spawn(entity.getLocation(), ArmorStand.class);
            armorStand.setVisible(false);
            EntityMarker.mark(armorStand);

            cosmetics.getNMSEntityManager().getNMSEntity(armorStand).setInvulnerable(true);

            armorStand.setSmall(true);

            // The stack is carrier, then stand, then owner, so the owner sits on top of the small
            // stand.
            entity.setPassenger(armorStand);
            armorStand.setPassenger(this.player);

            // Runs the base class's interaction step with no event, since this ride began from an
            // entity click.
            performInteraction(null);
        }


        // A right-click on a pig with the gadget item is cancelled, so the pig's own interaction
        // does not happen.
        if (entity instanceof Pig) {
            event.setCancelled(true);
        }
    }
}
