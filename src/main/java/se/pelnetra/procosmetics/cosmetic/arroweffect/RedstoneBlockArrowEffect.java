/*
 * Plays a REDSTONE block effect at an arrow's position on each update and throws redstone-block
 * items from its landing point. How many items are thrown follows FireworkArrowEffect's shared
 * flag, which is read once at the start of onArrowHit.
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

public class RedstoneBlockArrowEffect extends AbstractArrowEffect {

    /**
     * Created once per class load and reused for every throw.
     */
    private static final ItemStack redstoneBlockItem = new ItemStack(Material.REDSTONE_BLOCK);

    public RedstoneBlockArrowEffect(ProCosmetics plugin, User user, ArrowEffectType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onUpdate(Location location) {
        ProCosmeticsEffects.playBlockEffectCount(EffectState.REDSTONE, location, 255, 0, 0, 0, 5);
    }

    @Override
    public void onArrowHit(Location location) {
        // Reading the flag once keeps one break decision for the whole loop, even though
        // ItemArrowEffect can flip it between hits.
        boolean enabled = FireworkArrowEffect.isEnabled();

        // With the flag set, 1 item is thrown before the break. With it clear, 70 items are
        // thrown, each with its own new Vector.
        for (int i = 0; i < 70; i++) {
            ProCosmeticsEffects.playStaticItemVelocity(location, new Vector(CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D)), redstoneBlockItem, 0.1);
            if(enabled) {
                break;
            }
        }
    }
}
