package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.StateToken;
import se.pelnetra.procosmetics.user.User;

public class RedstoneDeathEffect extends AbstractDeathEffect {
    /**
     * Built straight from Material.REDSTONE_BLOCK once per class and reused for every item thrown.
     */
    private static final ItemStack redstoneBlockItem = new ItemStack(Material.REDSTONE_BLOCK);

    public RedstoneDeathEffect(ProCosmetics cosmetics, User user, DeathEffectType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void playEffect(Location location) {
        String token = StateToken.get();
        location.add(0, 1, 0);
        // A null token from StateToken.get() ends the loop after the first item. By then the add
        // above has already raised the caller's Location by one block.
        for (int i = 0; i < 70; i++) {
            ProCosmeticsEffects.playStaticItemVelocity(location, new Vector(CosmeticUtil.randomRange(-5, 5), CosmeticUtil.randomRange(-5, 5), CosmeticUtil.randomRange(-5, 5)), redstoneBlockItem, 0.1);
            if (token == null) {
                break;
            }
        }
    }
}
