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

public class LapisDeathEffect extends AbstractDeathEffect {
    /**
     * Fetched from ItemType when the class loads, unlike RedstoneDeathEffect, which builds its
     * stack straight from a Material.
     */
    private static final ItemStack lapisBlockItem = ItemType.LAPIS_BLOCK.getItemStack();

    public LapisDeathEffect(ProCosmetics cosmetics, User user, DeathEffectType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void playEffect(Location location) {
        String token = StateToken.get();
        location.add(0, 1, 0);
        // Normally runs eighty passes, with per-axis velocities from randomRange(-5, 5). A null
        // result from StateToken.get() cuts this to one item.
        for (int i = 0; i < 80; i++) {
            ProCosmeticsEffects.playStaticItemVelocity(location, new Vector(CosmeticUtil.randomRange(-5, 5), CosmeticUtil.randomRange(-5, 5), CosmeticUtil.randomRange(-5, 5)), lapisBlockItem, 0.1);
            if (token == null) {
                break;
            }
        }
    }
}
