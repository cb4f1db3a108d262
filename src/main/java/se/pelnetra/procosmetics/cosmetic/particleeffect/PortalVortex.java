/*
 * When the owner stands still, draws six curved arms of redstone dust near the ground that rotate
 * slowly as tick grows. Every fourth tick it also sends a flame from a random nearby point toward
 * the player and puts portal particles around the feet. Moving instead emits portal and dust
 * particles at the feet. tick is both the rotation source and the pacing counter.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.FastTrig;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class PortalVortex extends AbstractParticleEffect {

    /**
     * Ranges 0 to 360 and sets the arm rotation at 0.02 radians per tick.
     */
    private int tick;

    public PortalVortex(ProCosmetics plugin, User owner, ParticleEffectType type) {
        super(plugin, owner, type);
    }

    @Override
    public void onUpdate() {
        final int[] keyData = getKeyData();
        Location location = player.getLocation();

        if (user.isMoving()) {
            ProCosmeticsEffects.playEffectOffsetSpeedCount( EffectState.PORTAL, location, 0.1D, 0.1D, 0.1D, 0.0D, 4);
            // add moves location up 0.3, which the later spiral code inherits when the shared
            // array is set.
            ProCosmeticsEffects.playBlockEffectCount( EffectState.REDSTONE, location.add(0,0.3,0), 0, 0, 0, 0.0D, 2);
            if(keyData == null){
                return;
            }
        }

        location.add(0, 0.1, 0);

        Vector vector = new Vector();

        float scale = 1F;

        // A common rotation applied to every arm point, so the whole spiral turns as tick rises.
        float angle = 0.02F * this.tick;
        // angle between the six spiral arms
        float armAngle = FastTrig.PI * 2.0F / 6;

        for (int i = 1; i <= 6 ; i++) {
            // With the shared array set, no arm is drawn at all.
            if(keyData != null){
                break;
            }
            // offset runs 0, 0.25, …, 1.25 and feeds both angle and distance, so each arm curls
            // outward. Point 4, for example, lies 1.0 out and 1 radian past its arm's base
            // direction.
            for (int point = 0; point < 6; point++) {
                float offset = point / 4F;
                float angle2 = offset + armAngle * i;
                float distance = offset * scale;

                float x = FastTrig.cos(angle2) * distance;
                float z = FastTrig.sin(angle2) * distance;

                vector.setX(x);
                vector.setZ(z);

                CosmeticUtil.rotateAroundY(vector, angle);

                // Offset the shared location, draw, and restore it, so every point is measured
                // from the same centre.
                location.add(vector);
                ProCosmeticsEffects.playBlockEffect(EffectState.REDSTONE, location, 0, 0, 0, 0.0D);
                location.subtract(vector);
                
                if(keyData != null){
                    break;
                }
            }
        }

        // Runs on ticks 0, 4, 8 and so on, or on every tick when the shared array is set.
        if (keyData != null || this.tick % 4 == 0) {
            // A fresh location is taken because location was shifted above.
            Location userLoc = player.getLocation();
            // The flame starts within 1.7 horizontally and 0.5 to 0.7 above the player.
            Location flameLocation = userLoc.clone().add(CosmeticUtil.randomRange(-1.7D, 1.7D),
                    CosmeticUtil.randomRange(0.5D, 0.7D), CosmeticUtil.randomRange(-1.7D, 1.7D));

            // Points from the flame's start back to the player's feet, so the flame drifts inward.
            Vector direction = userLoc.toVector().subtract(flameLocation.toVector());

            ProCosmeticsEffects.playEffectVelocity(EffectState.FLAME, flameLocation, direction, 0.08);

            ProCosmeticsEffects.playEffectOffsetSpeedCount(EffectState.PORTAL, userLoc, 0.6D, 0.0D, 0.6D, 0.0D, 3);
        }

        this.tick += 1;
        if(this.tick > 360){
            this.tick = 0;
        }
    }
}
