/*
 * Draws one flame per frame at a point travelling around a tilted unit circle. The circle is
 * centred 1 block above the feet and turned to follow the player's yaw. Moving instead emits two
 * upward-moving flames beside the feet.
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

public class FlameRing extends AbstractParticleEffect {

	private int angle;

	public FlameRing(ProCosmetics plugin, User owner, ParticleEffectType type) {
		super(plugin, owner, type);
	}

	@Override
	public void onUpdate() {
	    final int[] keyData = getKeyData();
        Location location = player.getLocation();

        if (user.isMoving()) {
			float radians = FastTrig.toRadians(location.getYaw());
			float distance = 0.1F;

			float cos = FastTrig.cos(radians) * distance;
			float sin = FastTrig.sin(radians) * distance;

			Vector velocity = new Vector(0.0D, 0.6D, 0.0D);

			ProCosmeticsEffects.playEffectVelocity(EffectState.FLAME, location.add(cos, 0.0, sin), velocity, 0.3D);
			// add at the previous line changed location, so subtracting twice gives the mirror
			// point on the other side.
			ProCosmeticsEffects.playEffectVelocity(EffectState.FLAME, location.subtract(2 * cos, 0, 2 * sin), velocity, 0.3D);
			if(keyData == null){
                return;
            }
        }

		// With a set shared array this centre includes the moving offsets as well.
		location.add(0.0D, 1.0D, 0.0D);

		// 10 degrees per frame gives a lap every 36 frames, and 360 frames make exactly ten laps.
		float radians = 10F * FastTrig.toRadians(this.angle);

		float cos = FastTrig.cos(radians);
		float sin = FastTrig.sin(radians);

		Vector vector = new Vector(cos, 0, sin);

		// Tilt the flat circle about X before turning it about Y, so the ring stands at an angle
		// that follows the player's facing.
		CosmeticUtil.rotateAroundX(vector, 45D);
		CosmeticUtil.rotateAroundY(vector, -FastTrig.toRadians(270F + location.getYaw()));

		ProCosmeticsEffects.playEffectRadius(EffectState.FLAME, location.add(vector), 0.0D);

		this.angle += 1;

		if(this.angle > 360){
            this.angle = 0;
        }
	}
}
