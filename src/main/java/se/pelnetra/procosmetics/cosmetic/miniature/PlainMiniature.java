/*
 * Miniature variant with empty equipment and update hooks, adding no items or effects of its own;
 * both overrides here are public.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class PlainMiniature extends AbstractMiniature {

    public PlainMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    public void setEntityEquipment() {
    }

    @Override
    public void onUpdate() {
    }
}
