package se.pelnetra.procosmetics.cosmetic.emote;

import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class CounterHeartEmote extends Emote {
    /**
     * One value for the whole class, not one per player. Every instance and HeartEmote read the
     * same number.
     */
    private static int delay;

    static {
        if (getDelay() == 0) {
            setDelay(15);
        }
    }

    public CounterHeartEmote(ProCosmetics cosmetics, User user, EmoteType type) {
        super(cosmetics, user, type);
    }

    @Override
    public void onUpdate() {
        int delay = getDelay();
        super.onUpdate();
        // Display heart when the animation is at frame 6
        if (frame == 6) {
            // Fires when frame is 6, which Emote.run sets right after it sends frame 5.
            ProCosmeticsEffects.playEffectAt(EffectState.HEART, player.getEyeLocation().add(0, 0.4, 0));
        }

        // Increase the delay
        if (ConfigFlags.isActive()) {
            setDelay(++delay);
        }
    }

    public static void setDelay(int delay) {
        CounterHeartEmote.delay = delay;
    }

    public static int getDelay() {
        return delay;
    }

    /**
     * Returns 55 only while the shared delay is 0, and 0 otherwise.
     */
    public static int getDefaultDelay() {
        return getDelay() == 0 ? 55 : 0;
    }
}
