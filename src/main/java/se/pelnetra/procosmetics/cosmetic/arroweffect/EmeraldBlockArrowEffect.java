/*
 * Plays a VILLAGER_HAPPY effect at an arrow's position on each update and throws emerald-block
 * items outward from the hit point. The size of the throw depends on the shared flag in
 * FireworkArrowEffect, which is read once at the start of onArrowHit.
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

public class EmeraldBlockArrowEffect extends AbstractArrowEffect {

    /**
     * Created once per class and passed to every throw, so no stack is built per hit.
     */
    private static final ItemStack emeraldBlockItem = new ItemStack(Material.EMERALD_BLOCK);

    public EmeraldBlockArrowEffect(ProCosmetics plugin, User user, ArrowEffectType type) {
        super(plugin, user, type);
    }

    @Override
    public void onUpdate(Location location) {
        ProCosmeticsEffects.playEffectRadiusCount(EffectState.VILLAGER_HAPPY, location, 0.0, 2);
    }

    @Override
    public void onArrowHit(Location location) {
        boolean enabled = FireworkArrowEffect.isEnabled();

        // With the flag set, one item is thrown and the loop breaks. With the flag clear, all 70
        // items are thrown, each with its own new Vector.
        for (int i = 0; i < 70; i++) {
            ProCosmeticsEffects.playStaticItemVelocity(location, new Vector(CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D)), emeraldBlockItem, 0.1);
            if(enabled) {
                break;
            }
        }
    }
}
