/*
 * Draws a short line of coloured redstone dust just above the player's feet, turned to lie across
 * the player's facing. While the owner moves, the colour steps around the hue wheel. The RGB
 * fields persist between frames, so the fade resumes where it stopped.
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

public class ColorFadeRing extends AbstractParticleEffect {

	/**
	 * Starts at pure red; fadeColors moves each channel in steps of 15, and 255 is 17 steps, so
	 * its equality tests against 0 and 255 are reached exactly.
	 */
	private int red = 255;
	private int green = 0;
	private int blue = 0;

	public ColorFadeRing(ProCosmetics plugin, User owner, ParticleEffectType type) {
		super(plugin, owner, type);
	}

	@Override
	public void onUpdate() {
	    final int[] keyData = getKeyData();
		Location location = player.getLocation().add(0.0D, 0.1D, 0.0D);
		// The line is built along X and rotated by the negated yaw so it follows the player's
		// heading.
		float initAngle = -FastTrig.toRadians(location.getYaw());
		
		Vector vector = new Vector();
		
		if (user.isMoving()) {
			fadeColors();
		}

		// f takes 0.2-spaced values from -0.85 upward, about ten points, centred slightly off the
		// player.
		for (float f = -0.85F; f <= 1.05F; f += 0.2D) {
			vector.setX(f);
			vector.setZ(0.0D);

			CosmeticUtil.rotateAroundY(vector, initAngle);
			location.add(vector);

			ProCosmeticsEffects.playBlockEffectCount(EffectState.REDSTONE, location, this.red, this.green, this.blue, 0.0D, 2);

			// Undo the offset so each point is measured from the same centre.
			location.subtract(vector);
			if(keyData != null){
                break;
            }
		}
	}

	/**
	 * Cycles red, yellow, green, cyan, blue, magenta, back to red, raising or lowering one channel
	 * while the others are pinned at 0 or 255. The ifs run in sequence, so at a corner two can
	 * fire in one call: from (255,240,0) green reaches 255 and red drops to 240 at once.
	 */
	private void fadeColors() {
		if ((this.red == 255) && (this.green < 255) && (this.blue == 0)) {
			this.green += 15;
		}
		if ((this.green == 255) && (this.red > 0) && (this.blue == 0)) {
			this.red -= 15;
		}
		if ((this.green == 255) && (this.blue < 255) && (this.red == 0)) {
			this.blue += 15;
		}
		if ((this.blue == 255) && (this.green > 0) && (this.red == 0)) {
			this.green -= 15;
		}
		if ((this.blue == 255) && (this.red < 255) && (this.green == 0)) {
			this.red += 15;
		}
		if ((this.red == 255) && (this.blue > 0) && (this.green == 0)) {
			this.blue -= 15;
		}
	}
}
