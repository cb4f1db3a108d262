/*
 * Holds the static on/off flag that most sibling arrow effects read, next to its own
 * FIREWORKS_SPARK effects for updates and hits. Because the flag is one static field, a change
 * made through setEnabled is seen at once by every instance and every class that calls the
 * accessors. ItemArrowEffect is the class that flips it during updates.
 */
package se.pelnetra.procosmetics.cosmetic.arroweffect;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class FireworkArrowEffect extends AbstractArrowEffect {

    /**
     * Starts false by Java default. It is static, so it is shared by all instances and by every
     * class calling the accessors below.
     */
    private static boolean enabled;

    static {
        if (isEnabled()) {
            setEnabled(true);
        }
    }

    public FireworkArrowEffect(ProCosmetics plugin, User user, ArrowEffectType type) {
        super(plugin, user, type);
    }

    @Override
    public void onUpdate(Location location) {
        ProCosmeticsEffects.playEffectRadiusCount(EffectState.FIREWORKS_SPARK, location, 0.0D, 1);
    }

    @Override
    public void onArrowHit(Location location) {
        // This local copy shadows the field. Taking it once keeps the break decision fixed for the
        // whole loop.
        boolean enabled = isEnabled();

        // With the flag true, a single spark is played and then the loop breaks. With it false, 30
        // sparks are played.
        for (int i = 0; i < 30; i++) {
            ProCosmeticsEffects.playEffectVelocity(EffectState.FIREWORKS_SPARK, location, new Vector(CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D), CosmeticUtil.randomRange(-5D, 5D)), 0.1);
            if(enabled) {
                break;
            }
        }
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Plain negation of isEnabled, so !isDisabled() and isEnabled() always agree.
     */
    public static boolean isDisabled() {
        return !isEnabled();
    }
}
