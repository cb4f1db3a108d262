/*
 * Plays FLAME effects at an arrow's position on each update. On impact it plays a LAVA puff
 * followed by a spray of flame effects. The spray size depends on FireworkArrowEffect's shared
 * flag, which is read once before any effect is played.
 */
package se.pelnetra.procosmetics.cosmetic.arroweffect;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class FlameArrowEffect extends AbstractArrowEffect {

    public FlameArrowEffect(ProCosmetics plugin, User user, ArrowEffectType type) {
        super(plugin, user, type);
    }

    @Override
    public void onUpdate(Location location) {
        ProCosmeticsEffects.playEffectRadiusCount(EffectState.FLAME, location, 0.0D, 2);
    }

    @Override
    public void onArrowHit(Location location) {
        boolean disabled = FireworkArrowEffect.isDisabled();

        ProCosmeticsEffects.playEffectRadiusCount(EffectState.LAVA, location, 0.0D, 2);

        for (int i = 0; i < 30; i++) {
            ProCosmeticsEffects.playEffectVelocity(EffectState.FLAME, location, new Vector(CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D)), 0.1);
            // !disabled is the same as the flag being set. In that case only one flame is thrown;
            // with the flag clear, all 30 are.
            if(!disabled) {
                break;
            }
        }
    }
}
