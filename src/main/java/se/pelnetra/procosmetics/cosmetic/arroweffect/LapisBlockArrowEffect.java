/*
 * Plays DRIP_WATER at an arrow's position on each update and throws lapis-block items from its
 * landing point. The throw size follows FireworkArrowEffect's shared flag, which is read once at
 * the top of onArrowHit.
 */
package se.pelnetra.procosmetics.cosmetic.arroweffect;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class LapisBlockArrowEffect extends AbstractArrowEffect {

    /**
     * One stack is made at class load and shared by all throws.
     */
    private static final ItemStack lapisBlockItem = new ItemStack(Material.LAPIS_BLOCK);

    public LapisBlockArrowEffect(ProCosmetics plugin, User user, ArrowEffectType type) {
        super(plugin, user, type);
    }

    @Override
    public void onUpdate(Location location) {
        ProCosmeticsEffects.playEffectRadiusCount(EffectState.DRIP_WATER, location, 0.0, 2);
    }

    @Override
    public void onArrowHit(Location location) {
        boolean disabled = FireworkArrowEffect.isDisabled();

        for (int i = 0; i < 70; i++) {
            ProCosmeticsEffects.playStaticItemVelocity(location, new Vector(CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D)), lapisBlockItem, 0.1);
            // The loop breaks on its first pass when the flag is set, throwing 1 item. Otherwise
            // it runs to 70 items, each with a new Vector.
            if(!disabled) {
                break;
            }
        }
    }
}
