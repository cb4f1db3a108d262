package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.StateToken;
import se.pelnetra.procosmetics.user.User;

public class WitchDeathEffect extends AbstractDeathEffect {
    public WitchDeathEffect(ProCosmetics cosmetics, User user, DeathEffectType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void playEffect(Location location) {
        String token = StateToken.get();
        location.add(0, 1, 0);
        // Each offset is added to a clone, so the centre stays fixed for every particle. If
        // StateToken.get() returned null, only the first particle is played.
        for (int i = 0; i < 20; i++) {
            ProCosmeticsEffects.playEffectAt(EffectState.SPELL_WITCH, location.clone().add(CosmeticUtil.randomRange(-1, 1), CosmeticUtil.randomRange(-1, 1), CosmeticUtil.randomRange(-1, 1)));
            if (token == null) {
                break;
            }
        }
    }
}
