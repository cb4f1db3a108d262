/*
 * Throws a tripwire hook item that can't be picked up and hits the first other player it passes
 * near. The item field is shared by the throw, update and unequip paths. A new throw removes the
 * old hook, and landing or a hit removes the current one. A hit knocks the player away from the
 * thrower and protects them from fall damage.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.EntityMarker;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.user.User;

public class TripwireHookGadget extends AbstractGadget {

    private Item droppedItem;

    public TripwireHookGadget(ProCosmetics cosmetics, User user, GadgetType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        if (droppedItem != null) {
            droppedItem.remove();
        }

        Location spawnLocation = player.getEyeLocation();
        droppedItem = player.getWorld().dropItem(spawnLocation, new ItemStack(Material.TRIPWIRE_HOOK));
        // A pickup delay of 999999 ticks is about 13.9 hours at 20 ticks per second, so no one can
        // collect the hook before it is removed.
        droppedItem.setPickupDelay(999999);

        // The hook leaves at one and a half times the unit look vector, for example (0, 0, 1.5)
        // when facing straight along z.
        droppedItem.setVelocity(spawnLocation.getDirection().multiply(1.5));

        EntityMarker.mark(droppedItem);
    }

    @Override
    public void onUpdate() {
        // Returns without effects once the hook is gone, whether it was removed here or by the
        // world.
        if (droppedItem == null || !droppedItem.isValid()) {
            return;
        }

        Location location = droppedItem.getLocation();
        ProCosmeticsEffects.playEffectAt(EffectState.CRIT, location);

        // Play sound
        SoundEffect.ITEM_FLINTANDSTEEL_USE.play(location, 0.5F, 0.8F);

        // Landing ends the throw without a hit.
        if (droppedItem.isOnGround()) {
            droppedItem.remove();
            droppedItem = null;
        } else {
            // Check nearby player
            Player nearbyPlayer = CosmeticUtil.getNearestPlayer(player, location, 1.5);

            // The owner is excluded, so a thrower is never struck by their own hook.
            if (nearbyPlayer != null && nearbyPlayer != this.player) {
                nearbyPlayer.playEffect(EntityEffect.HURT);

                // Knockback is measured from the owner's position, not the hook's, so the target
                // is pushed away from the thrower.
                CosmeticUtil.knockback(nearbyPlayer, this.player.getLocation(), 3, 1.2);

                // This pickup sound is played to the owner only, as a hit confirmation.
                SoundEffect.ENTITY_EXPERIENCE_ORB_PICKUP.play(this.player, 1, 1);

                User user = cosmetics.getUserManager().getUser(nearbyPlayer);

                // Fall damage protection is only set when the hit player has a user record.
                if (user != null) {
                    user.setFallDamageProtection(8);
                }

                droppedItem.remove();
                droppedItem = null;
            }
        }
    }

    @Override
    protected void onGadgetUnequip() {
        if (droppedItem != null) {
            droppedItem.remove();
            droppedItem = null;
        }
    }

    @Override
    protected boolean isEnoughSpace() {
        return true;
    }

    @Override
    public boolean unequipOnTeleport() {
        // The hook is left in flight when the owner teleports.
        return false;
    }
}
