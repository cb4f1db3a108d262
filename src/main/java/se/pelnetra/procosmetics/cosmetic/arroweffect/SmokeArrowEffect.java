/*
 * Plays SMOKE_LARGE at the given position on each update and sprays the same effect outward on
 * impact. The spray count is taken from FireworkArrowEffect's shared flag.
 */
package se.pelnetra.procosmetics.cosmetic.arroweffect;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class SmokeArrowEffect extends AbstractArrowEffect {

    public SmokeArrowEffect(ProCosmetics plugin, User user, ArrowEffectType type) {
        super(plugin, user, type);
    }

    @Override
    public void onUpdate(Location location) {
        // One effect per update, placed exactly at the given Location.
        ProCosmeticsEffects.playEffectAt(EffectState.SMOKE_LARGE, location);
    }

    @Override
    public void onArrowHit(Location location) {
        boolean disabled = FireworkArrowEffect.isDisabled();

        for (int i = 0; i < 15; i++) {
            ProCosmeticsEffects.playEffectVelocity(EffectState.SMOKE_LARGE, location, new Vector(CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D)), 0.1);
            // !disabled equals the flag being set. In that case one puff is played; otherwise
            // there are 15, each with its own new Vector.
            if (!disabled) {
                break;
            }
        }
    }
}
