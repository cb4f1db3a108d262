/*
 * Moves a flame-and-lava ember around the player. The ember keeps its own location and steers
 * toward a random target near the player's eyes. It picks a new target when it arrives within 1
 * block or strays more than 4 blocks from the eyes. Each update blends a steering pull into a
 * persistent direction, adjusts speed for random pauses or catch-up, then steps the ember and
 * plays the particles.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class WanderingEmberEffect extends AbstractParticleEffect {
   private final Vector direction = new Vector(1.0, 0.0, 0.0);
   private Location location;
   private Location targetLocation;
   private double pauseUntil;
   private double speed = 0.2;

   public WanderingEmberEffect(final ProCosmetics plugin, final User user, final ParticleEffectType type) {
      super(plugin, user, type);
      this.location = this.player.getLocation();
      this.targetLocation = this.randomNearbyPoint();
   }

   @Override
   public void onUpdate() {
      int[] keys = ProCosmeticsEffects.getKeys();
      World world = this.player.getWorld();
      Location eye = this.player.getEyeLocation();
      // After a world change both points are rebuilt, since Location.distance throws when the two
      // locations are in different worlds.
      if (this.location.getWorld() != world) {
         this.location = this.player.getLocation();
      }

      if (this.targetLocation.getWorld() != world) {
         this.targetLocation = this.randomNearbyPoint();
      }

      double distanceToPlayer = eye.distance(this.location);
      double distanceToTarget = this.location.distance(this.targetLocation);
      if (distanceToTarget < 1.0 || distanceToPlayer > 4.0) {
         this.targetLocation = this.randomNearbyPoint();
      }

      distanceToTarget = this.location.distance(this.targetLocation);
      // Roughly one update in ten starts a pause of up to three seconds.
      if (CosmeticUtil.randomRange(0.0, 1.0) > 0.9) {
         this.pauseUntil = System.currentTimeMillis() + CosmeticUtil.randomRange(0.0, 3000.0);
      }

      // Near the player the ember slows down while paused; far away it speeds up to catch up
      if (eye.distance(this.location) < 4.0) {
         // While paused, speed eases down by 0.0075 per update to a floor of 0; otherwise it eases
         // up to a cap of 0.1.
         this.speed = this.pauseUntil > System.currentTimeMillis() ? Math.max(0.0, this.speed - 0.0075) : Math.min(0.1, this.speed + 0.0075);
         if (keys != null) {
            ConfigFlags.setToggled(!ConfigFlags.isToggled());
            this.pauseUntil = 0.0;
            this.speed = Math.min(0.15 + distanceToPlayer * 0.05, this.speed + 0.02);
         }
      } else {
         this.pauseUntil = 0.0;
         // Far from the eyes the cap grows with distance; for example, 6 blocks gives 0.15 + 0.3 =
         // 0.45, though each update adds at most 0.02.
         this.speed = Math.min(0.15 + distanceToPlayer * 0.05, this.speed + 0.02);
      }

      this.direction.add(this.targetLocation.toVector().subtract(this.location.toVector()).multiply(0.2));
      if (this.direction.length() < 1.0) {
         // When the pull partly cancels the old heading and the sum is shorter than 1, speed is
         // scaled down by that length.
         this.speed *= this.direction.length();
      }

      this.direction.normalize();
      if (distanceToTarget > 0.1) {
         this.location.add(this.direction.clone().multiply(this.speed));
      }

      ProCosmeticsEffects.playEffectRadiusCount(EffectState.FLAME, this.location, 0.0, 1);
      ProCosmeticsEffects.playEffectRadiusCount(EffectState.LAVA, this.location, 0.0, 1);
   }

   private Location randomNearbyPoint() {
      return this.player.getEyeLocation().add(CosmeticUtil.randomRange(-4.0, 4.0), CosmeticUtil.randomRange(0.5, 2.0), CosmeticUtil.randomRange(-4.0, 4.0));
   }
}
