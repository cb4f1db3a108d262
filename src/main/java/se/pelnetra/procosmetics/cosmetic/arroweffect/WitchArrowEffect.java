/*
 * Plays SPELL_WITCH at an arrow's position on each update and scatters it around the impact point.
 * The scatter count follows FireworkArrowEffect's shared flag.
 */
package se.pelnetra.procosmetics.cosmetic.arroweffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class WitchArrowEffect extends AbstractArrowEffect {

    public WitchArrowEffect(ProCosmetics plugin, User user, ArrowEffectType type) {
        super(plugin, user, type);
    }

    @Override
    public void onUpdate(Location location) {
        ProCosmeticsEffects.playEffectRadiusCount(EffectState.SPELL_WITCH, location, 0.0, 1);
    }

    @Override
    public void onArrowHit(Location location) {
        boolean enabled = FireworkArrowEffect.isEnabled();

        for (int i = 0; i < 20; i++) {
            // Each effect sits at a clone plus per-axis offsets from randomRange(-1D, 1D), so the
            // hit Location is not moved. With the flag set the loop stops after 1; with it clear
            // there are 20.
            ProCosmeticsEffects.playEffectAt(EffectState.SPELL_WITCH, location.clone().add(CosmeticUtil.randomRange(-1D, 1D), CosmeticUtil.randomRange(-1D, 1D), CosmeticUtil.randomRange(-1D, 1D)));
            if(enabled) {
                break;
            }
        }
    }
}
