package se.pelnetra.procosmetics.cosmetic.emote;

import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class HeartEmote extends Emote {

    public HeartEmote(ProCosmetics cosmetics, User user, EmoteType type) {
        super(cosmetics, user, type);
    }

    @Override
    public void onUpdate() {
        int delay = CounterHeartEmote.getDelay();
        super.onUpdate();
        // Display a heart when animation is at frame 14 and 18
        if (frame == 14 || frame == 18) {
            // Frames 14 and 18 are the indexes after run has advanced them, so the hearts follow
            // the sending of frames 13 and 17, 0.4 above the eyes.
            ProCosmeticsEffects.playEffectAt(EffectState.HEART, player.getEyeLocation().add(0, 0.4, 0));
        }

        if (delay == 0) {
            ConfigFlags.setEnabled(!ConfigFlags.isActive());
        }
    }

}
