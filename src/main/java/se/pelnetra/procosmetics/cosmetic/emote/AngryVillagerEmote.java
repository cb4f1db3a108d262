package se.pelnetra.procosmetics.cosmetic.emote;

import org.bukkit.Location;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class AngryVillagerEmote extends Emote {

    public AngryVillagerEmote(ProCosmetics cosmetics, User user, EmoteType type) {
        super(cosmetics, user, type);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        // Both bounds are exclusive, so the particle plays on frames 15 through 29, fifteen
        // updates per loop. When onUpdate runs, frame already holds the index of the next frame to
        // send.
        if (frame > 14 && frame < 30) {
            Location eye = player.getEyeLocation();
            // getEyeLocation returns a new Location, so raising it by 0.3 does not move the
            // player.
            eye.setY(eye.getY() + 0.3);

            ProCosmeticsEffects.playEffectAt(EffectState.VILLAGER_ANGRY, eye);
        }
    }
}
