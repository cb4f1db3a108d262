/*
 * Defines a gadget with no behaviour: interacting, updating and unequipping do nothing. It always
 * reports enough space, and it returns false when asked whether to unequip on teleport.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class EmptyGadget extends AbstractGadget {

    public EmptyGadget(ProCosmetics cosmetics, User user, GadgetType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
    }

    @Override
    public void onUpdate() {
    }

    @Override
    protected void onGadgetUnequip() {
    }

    @Override
    protected boolean isEnoughSpace() {
        return true;
    }

    @Override
    public boolean unequipOnTeleport() {
        return false;
    }
}
