/*
 * Calls playEffectSimple at an arrow's position on each update and at points scattered around
 * where it lands. Each call gets a fresh randomRange(0D, 24D) value as its second argument. The
 * number of scattered calls depends on FireworkArrowEffect's shared flag.
 */
package se.pelnetra.procosmetics.cosmetic.arroweffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class NoteArrowEffect extends AbstractArrowEffect {

    public NoteArrowEffect(ProCosmetics plugin, User user, ArrowEffectType arrowEffectType) {
        super(plugin, user, arrowEffectType);
    }

    @Override
    public void onUpdate(Location location) {
        ProCosmeticsEffects.playEffectSimple(location, CosmeticUtil.randomRange(0D, 24D));
    }

    @Override
    public void onArrowHit(Location location) {
        boolean enabled = FireworkArrowEffect.isEnabled();

        // Offsets are added to a clone, leaving the hit Location as it was. With the flag set
        // there is 1 call; with it clear there are 15.
        for (int i = 0; i < 15; i++) {
            ProCosmeticsEffects.playEffectSimple(location.clone().add(CosmeticUtil.randomRange(-1D, 1D), CosmeticUtil.randomRange(-1D, 1D), CosmeticUtil.randomRange(-1D, 1D)), CosmeticUtil.randomRange(0D, 24D));
            if(enabled) {
                break;
            }
        }
    }
}
