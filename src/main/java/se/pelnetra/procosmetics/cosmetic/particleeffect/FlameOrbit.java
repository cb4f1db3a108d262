/*
 * Two flame particles orbit the player on opposite sides, 0.3 above the feet at radius 0.8, while
 * the owner stands still. Moving instead emits two flames just either side of the feet along the
 * yaw direction. The angle field carries the orbit between frames.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.FastTrig;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class FlameOrbit extends AbstractParticleEffect {

	/**
	 * A single Vector is passed to every flame call this class makes.
	 */
	private static final Vector OFFSET = new Vector(0.0D, 0.4D, 0.0D);

	private int angle;

	public FlameOrbit(ProCosmetics plugin, User owner, ParticleEffectType type) {
		super(plugin, owner, type);
	}

	@Override
	public void onUpdate() {
	    final int keyData[] = getKeyData();
        Location location = player.getLocation();

        if (user.isMoving()) {
            // The yaw gives a horizontal direction; the two moving flames sit 0.1 along it on
            // either side.
            float radians = FastTrig.toRadians(location.getYaw());
            float distance = 0.1F;

            float cos = FastTrig.cos(radians) * distance;
            float sin = FastTrig.sin(radians) * distance;

            location.add(cos, 0.1D, sin);
            ProCosmeticsEffects.playEffectVelocity(EffectState.FLAME, location, FlameOrbit.OFFSET, 0.3D);

            // location already holds the +0.1 offset, so subtracting twice lands at -0.1, the
            // mirror point.
            location.subtract(2 * cos, 0.0D, 2 * sin);
            ProCosmeticsEffects.playEffectVelocity(EffectState.FLAME, location, FlameOrbit.OFFSET, 0.3D);
            if(keyData == null){
                return;
            }
        }

        // With a set shared array the moving branch has already shifted location, so the orbit
        // centre moves with it.
        location.add(0.0D, 0.3D, 0.0D);

        // 12 degrees per frame gives a lap every 30 frames; 360 frames make exactly 12 laps before
        // the reset.
        float radians = 12F * FastTrig.toRadians(this.angle);

        float distance = 0.8F;

        float cos = distance * FastTrig.cos(radians);
        float sin = distance * FastTrig.sin(radians);

		location.add(cos, 0.0D, sin);
		ProCosmeticsEffects.playEffectVelocity( EffectState.FLAME, location, FlameOrbit.OFFSET, 0.2D);

		// As above, subtracting twice places the second flame opposite the first across the
		// centre.
		location.subtract(2 * cos, 0.0D, 2 * sin);
		ProCosmeticsEffects.playEffectVelocity( EffectState.FLAME, location, FlameOrbit.OFFSET, 0.2D);

        this.angle += 1;

		if(this.angle > 360){
            this.angle = 0;
        }
	}
}
