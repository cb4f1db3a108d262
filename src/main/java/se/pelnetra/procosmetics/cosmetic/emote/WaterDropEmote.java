package se.pelnetra.procosmetics.cosmetic.emote;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class WaterDropEmote extends Emote {

    public WaterDropEmote(ProCosmetics cosmetics, User user, EmoteType type) {
        super(cosmetics, user, type);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        // Exclusive bounds give frames 16 through 34, nineteen updates per loop. Each update emits
        // 10 particles with spread values 0.15, 0.1, 0.15 around a point 0.2 above the eyes.
        if (frame > 15 && frame < 35) {
            ProCosmeticsEffects.playEffectOffsetSpeedCount(EffectState.WATER_DROP, player.getEyeLocation().add(0, 0.2, 0), 0.15, 0.1, 0.15, 0, 10);
        }

    }

}
