/*
 * Miniature variant that sets no equipment and does nothing on update. Its equipment hook is
 * declared protected, not public like most siblings.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class IdleMiniature extends AbstractMiniature {

    public IdleMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    protected void setEntityEquipment() {
    }

    @Override
    public void onUpdate() {
    }
}
