/*
 * Plays a REDSTONE block effect at an arrow's position on each update and throws quartz-block
 * items from where it lands. The size of the throw is set by FireworkArrowEffect's shared flag,
 * which is read once per hit.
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

public class QuartzBlockArrowEffect extends AbstractArrowEffect {

    /**
     * Built once when the class loads, and every throw hands over this same stack.
     */
    private static final ItemStack quartzBlockItem = new ItemStack(Material.QUARTZ_BLOCK);

    public QuartzBlockArrowEffect(ProCosmetics plugin, User user, ArrowEffectType type) {
        super(plugin, user, type);
    }

    @Override
    public void onUpdate(Location location) {
        ProCosmeticsEffects.playBlockEffectCount(EffectState.REDSTONE, location, 255, 255, 255, 0, 3);
    }

    @Override
    public void onArrowHit(Location location) {
        boolean disabled = FireworkArrowEffect.isDisabled();

        for (int i = 0; i < 70; i++) {
            ProCosmeticsEffects.playStaticItemVelocity(location, new Vector(CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D)), quartzBlockItem, 0.1);
            // When the flag is set, disabled is false, so the loop stops after 1 item. When the
            // flag is clear, the loop runs 70 times with one new Vector each.
            if(!disabled) {
                break;
            }
        }
    }
}
