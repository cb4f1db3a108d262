/*
 * Plays DRIP_LAVA at an arrow's position on each update and a LAVA burst on impact. Each method
 * makes a single call, with no loop and no read of the FireworkArrowEffect flag.
 */
package se.pelnetra.procosmetics.cosmetic.arroweffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class LavaArrowEffect extends AbstractArrowEffect {

    public LavaArrowEffect(ProCosmetics plugin, User user, ArrowEffectType type) {
        super(plugin, user, type);
    }

    @Override
    public void onUpdate(Location location) {
        ProCosmeticsEffects.playEffectRadiusCount(EffectState.DRIP_LAVA, location, 0.0D, 2);
    }

    @Override
    public void onArrowHit(Location location) {
        // The hit Location is passed straight through, with no clone or offset.
        ProCosmeticsEffects.playEffectRadiusCount(EffectState.LAVA, location, 0.0D, 20);
    }
}
