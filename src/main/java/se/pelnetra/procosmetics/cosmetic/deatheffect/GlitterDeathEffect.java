package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.StateToken;
import se.pelnetra.procosmetics.user.User;

public class GlitterDeathEffect extends AbstractDeathEffect {
    public GlitterDeathEffect(ProCosmetics cosmetics, User user, DeathEffectType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void playEffect(Location location) {
        location.add(0, 1, 0);
        String token = StateToken.get();
        for (int i = 0; i < 30; i++) {
            // Each offset is added to a clone, so it stays relative to the raised centre; adding
            // to location directly would make the offsets pile up and drift. Every particle gets a
            // fresh randomRange(0, 24) as its second argument.
            ProCosmeticsEffects.playEffectSimple(location.clone().add(CosmeticUtil.randomRange(-1, 1), CosmeticUtil.randomRange(-1, 1), CosmeticUtil.randomRange(-1, 1)), CosmeticUtil.randomRange(0, 24));
            if (token == null) {
                break;
            }
        }
    }
}
