/*
 * A miniature variant that adds nothing to its base class: it equips no items and its update hook
 * does nothing.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class BlankMiniature extends AbstractMiniature {

    public BlankMiniature(ProCosmetics cosmetics, User user, MiniatureType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void setEntityEquipment() {

    }

    @Override
    public void onUpdate() {

    }
}
