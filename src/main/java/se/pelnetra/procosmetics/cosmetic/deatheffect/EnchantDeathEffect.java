package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.StateToken;
import se.pelnetra.procosmetics.user.User;

public class EnchantDeathEffect extends AbstractDeathEffect {
    public EnchantDeathEffect(ProCosmetics cosmetics, User user, DeathEffectType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void playEffect(Location location) {
        StateToken.get();
        // Location.add changes the passed Location itself, so the caller's location is left raised
        // by a random 0.8 to 2 blocks.
        location.add(0, CosmeticUtil.randomRange(0.8, 2), 0);
        // Sends 150 particles in one call with a radius argument of 1.2 around the raised point.
        ProCosmeticsEffects.playEffectRadiusCount(EffectState.ENCHANTMENT_TABLE, location, 1.2, 150);
        if (ConfigFlags.isActive()) {
            StateToken.set("TVQ5Gb");
        }
    }
}
