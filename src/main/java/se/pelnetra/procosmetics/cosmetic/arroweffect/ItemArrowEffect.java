/*
 * Throws red-dye items at an arrow's position on updates and at impact, and it is the effect that
 * writes FireworkArrowEffect's shared flag. While ConfigFlags.isActive() holds, each onUpdate call
 * inverts that flag. That changes how many effects the hit bursts of the other flag-reading arrow
 * effects play.
 */
package se.pelnetra.procosmetics.cosmetic.arroweffect;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.ItemType;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class ItemArrowEffect extends AbstractArrowEffect {

    public ItemArrowEffect(ProCosmetics plugin, User user, ArrowEffectType type) {
        super(plugin, user, type);
    }

    @Override
    public void onUpdate(Location location) {
        // The flag is read before the spray so that the write below inverts the value seen on
        // entry.
        boolean enabled = FireworkArrowEffect.isEnabled();

        ProCosmeticsEffects.playStaticItemVelocityCount(location, new Vector(CosmeticUtil.randomRange(-0.5D, 0.5D), CosmeticUtil.randomRange(-0.5D, 0.5D), CosmeticUtil.randomRange(-0.5D, 0.5D)), ItemType.RED_DYE.getItemStack(), 0.2, 30);

        // The write happens only while ConfigFlags is active. Successive active calls alternate
        // the shared flag: true, false, true, and so on.
        if(ConfigFlags.isActive()) {
            FireworkArrowEffect.setEnabled(!enabled);
        }
    }

    @Override
    public void onArrowHit(Location location) {
        // The flag is read once, so the loop below keeps one break decision for all its passes.
        boolean enabled = FireworkArrowEffect.isEnabled();

        // Enabled throws one item; disabled throws 70, each from a fresh getItemStack call.
        for (int i = 0; i < 70; i++) {
            ProCosmeticsEffects.playStaticItemVelocity(location, new Vector(CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D)), ItemType.RED_DYE.getItemStack(), 0.1);
            if(enabled) {
                break;
            }
        }
    }
}
