package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.StateToken;
import se.pelnetra.procosmetics.user.User;

public class FireworkDeathEffect extends AbstractDeathEffect {
    public FireworkDeathEffect(ProCosmetics cosmetics, User user, DeathEffectType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void playEffect(Location location) {
        String token = StateToken.get();
        // This mutates the given Location in place, so the caller also sees the point one block
        // higher.
        location.add(0, 1, 0);
        // Normally runs thirty passes, with each velocity axis drawn from randomRange(-5, 5). If
        // StateToken.get() returned null, the break after the first spark leaves a single spark.
        for (int i = 0; i < 30; i++) {
            ProCosmeticsEffects.playEffectVelocity(EffectState.FIREWORKS_SPARK, location, new Vector(CosmeticUtil.randomRange(-5, 5), CosmeticUtil.randomRange(-5, 5), CosmeticUtil.randomRange(-5, 5)), 0.1);
            if (token == null) {
                break;
            }
        }
    }
}
