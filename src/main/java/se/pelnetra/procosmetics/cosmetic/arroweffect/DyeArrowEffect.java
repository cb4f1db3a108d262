/*
 * Plays dye-item particles at an arrow's position on each update and a larger dye-item burst where
 * it hits. The three item stacks are built once when the class loads and shared by every instance.
 * Both methods read the static flag kept by FireworkArrowEffect. While that flag is set, onUpdate
 * inverts the ConfigFlags toggle on each call, and onArrowHit uses the same flag to choose between
 * one round of particles and twenty.
 */
package se.pelnetra.procosmetics.cosmetic.arroweffect;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.ItemType;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class DyeArrowEffect extends AbstractArrowEffect{

    /**
     * Built once at class init and reused on every call, so onUpdate and onArrowHit never call
     * getItemStack themselves.
     */
    private static final ItemStack redDyeItem = ItemType.RED_DYE.getItemStack();
    private static final ItemStack greenDyeItem = ItemType.GREEN_DYE.getItemStack();
    private static final ItemStack boneMealItem = ItemType.BONE_MEAL.getItemStack();

    public DyeArrowEffect(ProCosmetics plugin, User user, ArrowEffectType type) {
        super(plugin, user, type);
    }

    @Override
    public void onUpdate(Location location) {
        boolean disabled = FireworkArrowEffect.isDisabled();

        ProCosmeticsEffects.playStaticItemEffectCount(location, 0.1, 0.1, 0.1, redDyeItem, 0.0, 2);
        ProCosmeticsEffects.playStaticItemEffectCount(location, 0.1, 0.1, 0.1, greenDyeItem, 0.0, 2);
        ProCosmeticsEffects.playStaticItemEffectCount(location, 0.1, 0.1, 0.1, boneMealItem, 0.0, 2);

        // disabled was read before the three effects played. With the firework flag set, every
        // update call inverts the ConfigFlags toggle, so two calls in a row leave it where it
        // started.
        if(!disabled) {
            ConfigFlags.setToggled(!ConfigFlags.isToggled());
        }
    }

    @Override
    public void onArrowHit(Location location) {
        boolean enabled = FireworkArrowEffect.isEnabled();

        // With the flag set, the loop breaks after its first pass and makes 3 effect calls. With
        // the flag clear, it runs all 20 passes and makes 60 calls, each with its own newly built
        // Vector.
        for (int i = 0; i < 20; i++) {
            ProCosmeticsEffects.playStaticItemVelocityCount(location, new Vector(CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D)), redDyeItem, 0.1, 3);
            ProCosmeticsEffects.playStaticItemVelocityCount(location, new Vector(CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D)), greenDyeItem, 0.1, 3);
            ProCosmeticsEffects.playStaticItemVelocityCount(location, new Vector(CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D)), boneMealItem, 0.1, 3);
            if(enabled) {
                break;
            }
        }
    }
}
