/*
 * Puts the gadget item in a fixed hotbar slot on equip and drives onUpdate from a timer that is
 * synchronous or asynchronous, as the subclass chooses. A right click with that item runs
 * canInteract, then performInteraction, which charges ammo and cooldown before the subclass's
 * onInteract. A teleport can unequip the gadget, and onUnequip clears the slot.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticTickable;
import se.pelnetra.procosmetics.user.User;

/**
 * Base of every gadget: the hotbar item, a use that costs one ammo and starts the cooldown, an
 * update every tick and the cleanup on unequip.
 */
public abstract class AbstractGadget extends AbstractCosmetic implements CosmeticTickable {

    /**
     * Index 5 of the player inventory, the sixth hotbar slot.
     */
    private static final int SLOT = 5;

    private final ItemStack itemStack;
    /**
     * Read in onEquip and onUnequip, so a subclass must set it before equip, in its constructor,
     * for the choice to take effect.
     */
    private boolean asynchronousUpdate;

    public AbstractGadget(ProCosmetics cosmetics, User user, GadgetType type) {
        super(cosmetics, user, type, CosmeticCategory.GADGETS);

        this.itemStack = type.getItemBuilder().toItemStack();
    }

    protected abstract void onInteract(PlayerInteractEvent event);

    @Override
    public abstract void onUpdate();

    protected abstract void onGadgetUnequip();

    protected abstract boolean isEnoughSpace();

    public abstract boolean unequipOnTeleport();

    protected boolean canInteract(PlayerInteractEvent event) {
        event.setCancelled(true);
        // The event is cancelled before the checks, so even a refused click does nothing else with
        // the item. A use needs getCooldown to return -1, at least one ammo and isEnoughSpace.
        return user.getCooldown((GadgetType) type) == -1 && user.getAmmo((GadgetType) type) >= 1 && isEnoughSpace();
    }

    protected void performInteraction(PlayerInteractEvent event) {
        GadgetType gadgetType = (GadgetType) type;
        // Ammo and cooldown are charged before onInteract runs. The cooldown passed is the type's
        // value in seconds, such as 10 for bat_swarm_gadget.
        user.addAmmo(gadgetType, -1);
        user.setCooldown(gadgetType, gadgetType.getCooldown());
        onInteract(event);
    }

    protected void setAsynchronousUpdate(boolean asynchronousUpdate) {
        this.asynchronousUpdate = asynchronousUpdate;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    @Override
    protected void onEquip() {
        player.getInventory().setItem(SLOT, itemStack);

        if (asynchronousUpdate) {
            // With the async timer, run, and so onUpdate, executes off the server's main thread.
            runTaskTimerAsynchronously(cosmetics, 0L, 1L);
        } else {
            startTimer(cosmetics, 0L, 1L);
        }
    }

    @Override
    public void run() {
        onUpdate();
    }

    @Override
    protected void onUnequip() {
        // The base cancels only the timer of startTimer.
        if (asynchronousUpdate) {
            cancel();
        }
        onGadgetUnequip();
        player.getInventory().setItem(SLOT, null);
    }

    @EventHandler
    public void onGadgetUse(PlayerInteractEvent event) {
        if (event.getPlayer() != player) {
            return;
        }
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        // isSimilar compares against the stack built at construction and ignores the amount.
        if (event.getItem() == null || !event.getItem().isSimilar(itemStack)) {
            return;
        }

        if (canInteract(event)) {
            performInteraction(event);
        }
    }

    @EventHandler
    public void onOwnerTeleport(PlayerTeleportEvent event) {
        if (event.getPlayer() == player && unequipOnTeleport()) {
            unequip(false);
        }
    }
}
