/*
 * While the owner stands still, draws a grey column of redstone dust beside the player, placed by
 * the player's yaw. On top sit five stacked rings of dust that shrink as they rise, each ring
 * split into red-toned arcs and blue-grey gaps. Moving instead leaves a single blue-grey dust
 * particle just above the feet.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.FastTrig;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class RedstoneSwirl extends AbstractParticleEffect {

	public RedstoneSwirl(ProCosmetics plugin, User owner, ParticleEffectType type) {
		super(plugin, owner, type);
	}

	@Override
	public void onUpdate() {
	    final int[] keyData = getKeyData();
        Location location = player.getLocation().add(0.0D, 0.3D, 0.0D);
        
        if (user.isMoving()) {
        	ProCosmeticsEffects.playBlockEffectCount(EffectState.REDSTONE, location, 151, 177, 199, 0.0F, 1);
        	if(keyData == null){
                return;
            }
        }
        
		// Together with the first add this sets the base 0.7 above the feet.
		location.add(0.0D, 0.4D, 0.0D);

		// The clone-add-subtract yields the vector (-0.5, 0, 0.2); rotating it by the negated yaw
		// in radians keeps the column at the same spot relative to the player's facing.
		location
				.add(CosmeticUtil.rotateAroundY(location.clone().add(-0.5D, 0.0D, 0.2D).toVector().subtract(location.toVector()),
						-location.getYaw() * 3.141592653589793D / 180.0D));

		Location rainbowLoc = location.clone();
		float step = 0.0F;
		
		// Seven steps of 0.28 raise the column 1.96 above the base.
		while (step < 7.0F) {
			rainbowLoc.add(0.0D, 0.28D, 0.0D);

			ProCosmeticsEffects.playBlockEffectCount(EffectState.REDSTONE, rainbowLoc, 152, 152, 152, 0.0F, 1);
			
			step += 1.0F;
			if(keyData != null){
                break;
            }
		}

		// With the shared array set, step is 1 after the early break, and the ring loop below
		// returns at its first point, so no ring is drawn.
		float radius = keyData != null ? step : 1.2F;
		float height = 0.0F;
		
		// Radii go 1.0, 0.8, 0.6, 0.4, 0.2 while height goes 0.1 to 0.5, so the rings narrow as
		// they rise.
		for (int i = 0; i < 5; i++) {
			radius -= 0.2D;
			height += 0.1D;
			
			// a steps by 0.35 up to 5.95, 18 points that stop just short of a full turn.
			for (float a = 0.0F; a <= 6.0D; a += 0.35D) {
			    float sin = FastTrig.sin(a);
			    float cos = FastTrig.cos(a);

                float dx = radius * cos;
                float dz = radius * sin;

				location.add(dx, 1.4D + height, dz);
				if(keyData != null){
                    return;
                }

				// Four arcs of about 0.75 radians, starting at 0, 1.5, 3.0 and 4.5, get the red
				// tone. With the strict test a = 0 is excluded, so 0.35 and 0.7 fall in the first
				// arc.
				if ((a > 0.0D && a < 0.75D) || (a > 1.5D && a < 2.25D) || (a > 3.0D && a < 3.75D)
						|| (a > 4.5D && a < 5.3D)) {
					ProCosmeticsEffects.playBlockEffectCount(EffectState.REDSTONE, location, 208, 93, 86, 0.0F, 1);
				} else {
				    ProCosmeticsEffects.playBlockEffectCount( EffectState.REDSTONE, location, 151, 177, 199, 0.0F, 1);
					
				}
				// Restore location so the next point is measured from the same base.
				location.subtract(dx, 1.4D + height, dz);
			}
		}
	}
}
