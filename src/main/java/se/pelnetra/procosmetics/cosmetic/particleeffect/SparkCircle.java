/*
 * When the owner stands still, fires firework sparks from just above the feet in two opposite
 * horizontal directions, with a smoke puff at radius 1.5 on each side; the direction turns each
 * frame. Moving instead fires two sparks upward just either side of the feet. The angle field
 * carries the rotation between frames.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.FastTrig;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class SparkCircle extends AbstractParticleEffect {

    /**
     * Advances by 1 per drawn frame; times 10 degrees it gives one turn every 36 frames.
     */
    private int angle;

    public SparkCircle(ProCosmetics plugin, User owner, ParticleEffectType type) {
        super(plugin, owner, type);
    }

    @Override
    public void onUpdate() {
        final int[] keyData = getKeyData();
        Location location = player.getLocation();

        if (user.isMoving()) {
            float radians = FastTrig.toRadians(location.getYaw());
            float distance = 0.12F;

            float cos = FastTrig.cos(radians) * distance;
            float sin = FastTrig.sin(radians) * distance;

            location.add(cos, 0.2, sin);
            ProCosmeticsEffects.playEffectBurst(EffectState.FIREWORKS_SPARK, location, 0.0, 1.0, 0.0, 0.2);

            // location holds the +0.12 offset, so subtracting twice lands on the mirror point.
            location.subtract(2 * cos, 0, 2 * sin);
            ProCosmeticsEffects.playEffectBurst(EffectState.FIREWORKS_SPARK, location, 0.0, 1.0, 0.0, 0.2);
            if(keyData == null){
                return;
            }
        }

        location.add(0, 0.1, 0);

        float radians = 10F * FastTrig.toRadians(angle);

        float sin = FastTrig.sin(radians);
        float cos = FastTrig.cos(radians);

        for (int i = 0; i < 2; i++) {
            // With the shared array set the method returns here, so nothing is drawn and angle
            // does not advance.
            if(keyData != null){
                return;
            }
            // The two passes use +1.5 and -1.5, giving points diametrically opposite each other.
            float radius = i == 0 ? 1.5F : -1.5F;

            // sin feeds x and cos feeds z, so at angle 0 the points are (0, 1.5) and (0, -1.5)
            // along Z.
            float x = sin * radius;
            float z = cos * radius;

            ProCosmeticsEffects.playEffectBurst(EffectState.FIREWORKS_SPARK, location, x, 0.1, z, 0.2);

            // The smoke is drawn at the offset point and the shared location is restored for the
            // next pass.
            location.add(x, 0.0, z);
            ProCosmeticsEffects.playEffectBurst(EffectState.SMOKE_NORMAL, location, 0.0, 0.1, 0.0, 0.1);
            location.subtract(x, 0.0, z);
        }

        angle++;
        // At 360 the angle is 3600 degrees, ten full turns, so the reset causes no visible jump.
        if(angle > 360){
            angle = 0;
        }
    }

}
