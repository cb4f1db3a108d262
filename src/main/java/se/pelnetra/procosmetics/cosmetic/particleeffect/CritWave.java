/*
 * While the owner stands still, sweeps a ring of magic-crit particles over a sphere around the
 * body in repeating 40-tick cycles. Moving instead emits a small burst at the feet and restarts
 * the cycle. tick paces the cycle and wave holds the sphere angle between frames.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.FastTrig;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class CritWave extends AbstractParticleEffect {

    /**
     * Ticks 1 to 20 draw, 21 to 39 draw nothing, and reaching 40 resets to 0.
     */
    private int tick;
    /**
     * Polar angle on a sphere of radius 1.3 centred 1.4 above the feet; at 0 the ring is a point
     * at the top, at π it is a point at the bottom.
     */
    private float wave;

    public CritWave(ProCosmetics plugin, User owner, ParticleEffectType type) {
        super(plugin, owner, type);
    }

    @Override
    public void onUpdate() {
        final int[] keyData = getKeyData();
        Location location = player.getLocation();

        if (user.isMoving()) {
            // add moves location itself, so with a set shared array the later rings are also
            // raised by 0.4.
            ProCosmeticsEffects.playEffectRadiusCount(EffectState.CRIT_MAGIC, location.add(0.0D, 0.4D, 0.0D), 0.0D, 3);
            this.wave = 0.0F;
            this.tick = 0;
            if(keyData == null){
                return;
            }
        }
        this.tick += 1;

        if (this.tick >= 40) {
            this.tick = 0;
            if(keyData == null){
                return;
            }
        }

        if (this.tick <= 20) {
            // Each drawing tick adds π/10, so the 20 drawing ticks sweep 2π: the ring travels top
            // to bottom and back up.
            this.wave = this.wave + FastTrig.PI / 10.0F;

            // Steps of π/15 give about 31 points around each ring.
            for (float alpha = 0.0F; alpha <= 2.0F * FastTrig.PI; alpha += FastTrig.PI / 15.0F) {
                float radius = 1.3F;
                float x = radius * FastTrig.cos(alpha) * FastTrig.sin(this.wave);
                float y = 1.4F + radius * FastTrig.cos(this.wave);
                float z = radius * FastTrig.sin(alpha) * FastTrig.sin(this.wave);

                location.add(x, y, z);
                ProCosmeticsEffects.playEffectRadiusCount(EffectState.CRIT_MAGIC, location, 0.0D, 1);
                location.subtract(x, y, z);
                // With the shared array set, only the first point of the ring is drawn.
                if(keyData != null){
                    return;
                }
            }

            // wave is not reset when tick wraps; it grows for four cycles and then returns to 0,
            // which sine and cosine map to the same place.
            if(this.wave > 8D * Math.PI){
                this.wave = 0.0F;
            }

        }
    }
}
