package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.StateToken;
import se.pelnetra.procosmetics.user.User;

public class HeartDeathEffect extends AbstractDeathEffect {
    public HeartDeathEffect(ProCosmetics cosmetics, User user, DeathEffectType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void playEffect(Location location) {
        String token = StateToken.get();
        // Offsets are added to a clone, so each heart lands around the original point. A null
        // token stops the loop after the first heart.
        for (int i = 0; i < 8; i++) {
            ProCosmeticsEffects.playEffectAt(EffectState.HEART, location.clone().add(CosmeticUtil.randomRange(-1, 1), CosmeticUtil.randomRange(-1, 1), CosmeticUtil.randomRange(-1, 1)));
            if (token == null) {
                break;
            }
        }
    }
}
