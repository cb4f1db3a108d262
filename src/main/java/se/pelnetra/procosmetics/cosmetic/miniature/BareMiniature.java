/*
 * Miniature variant whose equipment hook and update hook are both empty, so it adds no items and
 * no effects of its own on top of AbstractMiniature.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class BareMiniature extends AbstractMiniature {

    public BareMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    public void setEntityEquipment() {
    }

    @Override
    public void onUpdate() {
    }
}
