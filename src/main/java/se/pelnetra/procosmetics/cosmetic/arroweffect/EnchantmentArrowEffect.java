/*
 * Plays ENCHANTMENT_TABLE effects at an arrow's position on each update and a larger cloud of them
 * where it lands. It never reads the FireworkArrowEffect flag, so the hit cloud is always one
 * call.
 */
package se.pelnetra.procosmetics.cosmetic.arroweffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class EnchantmentArrowEffect extends AbstractArrowEffect {

    public EnchantmentArrowEffect(ProCosmetics plugin, User user, ArrowEffectType type) {
        super(plugin, user, type);
    }

    @Override
    public void onUpdate(Location location) {
        ProCosmeticsEffects.playEffectRadiusCount(EffectState.ENCHANTMENT_TABLE, location, 0.0, 5);
    }

    @Override
    public void onArrowHit(Location location) {
        // Location.add changes the passed Location itself and returns it, so the caller's location
        // is left raised on the y axis by the value randomRange returns.
        ProCosmeticsEffects.playEffectRadiusCount(EffectState.ENCHANTMENT_TABLE, location.add(0, CosmeticUtil.randomRange(0.3D, 1.8D), 0), 1.2D, 150);
    }
}
