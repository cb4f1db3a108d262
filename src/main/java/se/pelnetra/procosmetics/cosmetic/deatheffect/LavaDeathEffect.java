package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class LavaDeathEffect extends AbstractDeathEffect {
    public LavaDeathEffect(ProCosmetics cosmetics, User user, DeathEffectType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void playEffect(Location location) {
        // 20 lava particles at radius 0 on the location itself, which is not raised.
        ProCosmeticsEffects.playEffectRadiusCount(EffectState.LAVA, location, 0, 20);
    }
}
