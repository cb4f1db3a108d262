/*
 * Plays HEART effects at an arrow's position on each update and scatters them around the impact
 * point. The number scattered is taken from FireworkArrowEffect's shared flag.
 */
package se.pelnetra.procosmetics.cosmetic.arroweffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class HeartArrowEffect extends AbstractArrowEffect{

    public HeartArrowEffect(ProCosmetics plugin, User user, ArrowEffectType type) {
        super(plugin, user, type);
    }

    @Override
    public void onUpdate(Location location) {
        ProCosmeticsEffects.playEffectRadiusCount(EffectState.HEART, location, 0.0, 2);
    }

    @Override
    public void onArrowHit(Location location) {
        boolean disabled = FireworkArrowEffect.isDisabled();

        // Each heart is placed on a clone, so the caller's Location stays unchanged. With the flag
        // set, the loop stops after 1 heart; otherwise it places 8.
        for (int i = 0; i < 8; i++) {
            ProCosmeticsEffects.playEffectAt(EffectState.HEART, location.clone().add(CosmeticUtil.randomRange(-1D, 1D), CosmeticUtil.randomRange(-1D, 1D), CosmeticUtil.randomRange(-1D, 1D)));
            if(!disabled) {
                break;
            }
        }
    }
}
