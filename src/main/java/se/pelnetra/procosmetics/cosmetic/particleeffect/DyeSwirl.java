/*
 * Sprinkles red dye, green dye and bone meal item particles. While the owner moves they scatter
 * around the body. Otherwise they gather at a point circling the player's head, driven by the
 * persistent angle counter.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.FastTrig;
import se.pelnetra.procosmetics.ItemType;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class DyeSwirl extends AbstractParticleEffect {

	/**
	 * Advances by 1 per drawn frame; multiplied by 10 degrees, one lap takes 36 frames.
	 */
	private int angle;

	public DyeSwirl(ProCosmetics plugin, User owner, ParticleEffectType type) {
		super(plugin, owner, type);
	}

	@Override
	public void onUpdate() {
	    final int keyData[] = getKeyData();
        Location location = player.getLocation().add(0.0D, 0.6D, 0.0D);
        
        if (user.isMoving()) {
        	// Each item type gets two particles, spread 0.2 in each axis around a point 0.6 above
        	// the feet.
        	ProCosmeticsEffects.playStaticItemEffectCount( location, 0.2D, 0.2D, 0.2D, ItemType.RED_DYE.getItemStack(), 0.0D, 2);
        	ProCosmeticsEffects.playStaticItemEffectCount( location, 0.2D, 0.2D, 0.2D, ItemType.GREEN_DYE.getItemStack(), 0.0D, 2);
        	ProCosmeticsEffects.playStaticItemEffectCount( location, 0.2D, 0.2D, 0.2D, ItemType.BONE_MEAL.getItemStack(), 0.0D, 2);
        	// A set shared array makes the swirl draw as well while moving.
        	if(keyData == null){
        	    return;
            }
        }

		float radians = 10F * FastTrig.toRadians(this.angle);
		
		// A point on a unit circle, raised a further 1.8, so it sits 2.4 above the feet.
		location.add(FastTrig.cos(radians), 1.8D, FastTrig.sin(radians));

		ProCosmeticsEffects.playStaticItemEffectCount( location, 0.2D, 0.2D, 0.2D, ItemType.RED_DYE.getItemStack(), 0.0D, 3);
		ProCosmeticsEffects.playStaticItemEffectCount( location, 0.2D, 0.2D, 0.2D, ItemType.GREEN_DYE.getItemStack(), 0.0D, 3);
		ProCosmeticsEffects.playStaticItemEffectCount( location, 0.2D, 0.2D, 0.2D, ItemType.BONE_MEAL.getItemStack(), 0.0D, 3);

        this.angle += 1;

		// At 360 the angle is 3600 degrees, exactly ten laps, so resetting to 0 keeps the motion
		// smooth.
		if(this.angle > 360){
            this.angle = 0;
        }
	}
}
