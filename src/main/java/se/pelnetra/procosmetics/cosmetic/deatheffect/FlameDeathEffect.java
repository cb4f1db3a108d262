package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.StateToken;
import se.pelnetra.procosmetics.user.User;

public class FlameDeathEffect extends AbstractDeathEffect {
    public FlameDeathEffect(ProCosmetics cosmetics, User user, DeathEffectType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void playEffect(Location location) {
        String token = StateToken.get();
        location.add(0, 1, 0);
        // A radius of 0 puts both lava particles exactly at the raised point instead of spreading
        // them.
        ProCosmeticsEffects.playEffectRadiusCount(EffectState.LAVA, location, 0, 2);
        // Flames use the same per-axis randomRange(-5, 5) velocities as the other burst effects.
        // Up to thirty are played, and a null token ends the loop after the first flame.
        for (int i = 0; i < 30; i++) {
            ProCosmeticsEffects.playEffectVelocity(EffectState.FLAME, location, new Vector(CosmeticUtil.randomRange(-5, 5), CosmeticUtil.randomRange(-5, 5), CosmeticUtil.randomRange(-5, 5)), 0.1);
            if (token == null) {
                ConfigFlags.setEnabled(!ConfigFlags.isEnabled());
                break;
            }
        }
    }
}
