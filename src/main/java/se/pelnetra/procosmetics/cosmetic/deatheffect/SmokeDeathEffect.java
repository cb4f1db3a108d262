package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class SmokeDeathEffect extends AbstractDeathEffect {
    public SmokeDeathEffect(ProCosmetics cosmetics, User user, DeathEffectType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void playEffect(Location location) {
        // 15 large smoke particles spread 0.5 sideways and 1 vertically around the location, which
        // is not raised, at speed 0.1.
        ProCosmeticsEffects.playEffectOffsetSpeedCount(EffectState.SMOKE_LARGE, location, 0.5, 1, 0.5, 0.1, 15);
    }
}
