/*
 * Scatters item particles of red dye, green dye and bone meal outward from the death location.
 * Each loop pass throws one of each item, each with its own random velocity, so a full run emits
 * 150 items. The three stacks are static, so all instances and every play share them.
 */
package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.ItemType;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.StateToken;
import se.pelnetra.procosmetics.user.User;

public class DyeDeathEffect extends AbstractDeathEffect {
    /**
     * Static stacks are fetched from ItemType once, when the class loads, rather than on each
     * death.
     */
    private static final ItemStack redDyeItem = ItemType.RED_DYE.getItemStack();
    private static final ItemStack greenDyeItem = ItemType.GREEN_DYE.getItemStack();
    private static final ItemStack boneMealItem = ItemType.BONE_MEAL.getItemStack();

    public DyeDeathEffect(ProCosmetics cosmetics, User user, DeathEffectType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void playEffect(Location location) {
        String token = StateToken.get();
        // Every velocity axis is drawn separately from randomRange(-5, 5). If StateToken.get()
        // returned null, the loop stops after its first pass, so only 3 items are thrown instead
        // of 150.
        for (int i = 0; i < 50; i++) {
            ProCosmeticsEffects.playStaticItemVelocity(location, new Vector(CosmeticUtil.randomRange(-5, 5), CosmeticUtil.randomRange(-5, 5), CosmeticUtil.randomRange(-5, 5)), redDyeItem, 0.1);
            ProCosmeticsEffects.playStaticItemVelocity(location, new Vector(CosmeticUtil.randomRange(-5, 5), CosmeticUtil.randomRange(-5, 5), CosmeticUtil.randomRange(-5, 5)), greenDyeItem, 0.1);
            ProCosmeticsEffects.playStaticItemVelocity(location, new Vector(CosmeticUtil.randomRange(-5, 5), CosmeticUtil.randomRange(-5, 5), CosmeticUtil.randomRange(-5, 5)), boneMealItem, 0.1);
            if (token == null) {
                break;
            }
        }
    }
}
