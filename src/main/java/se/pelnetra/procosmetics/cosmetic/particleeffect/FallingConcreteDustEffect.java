/*
 * Drops falling-dust particles tinted like a randomly chosen concrete block on each update: a
 * narrow drip at knee height while the player moves, and a wider shower from above the head
 * otherwise. The colour comes from a static list, built once when the class loads, and a shared
 * Random.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.Particle;

import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class FallingConcreteDustEffect extends AbstractParticleEffect {
   private static final Random random = new Random();
   /**
    * Holds ten block data values with red listed twice, so a uniform pick lands on red with chance
    * 2 in 10. It is a raw List, so get returns an Object that is passed as the particle data.
    */
   private static final List concreteBlocks;

   public FallingConcreteDustEffect(final ProCosmetics plugin, final User user, final ParticleEffectType type) {
      super(plugin, user, type);
   }

   @Override
   public void onUpdate() {
      int[] keys = ProCosmeticsEffects.getKeys();
      if (this.user.isMoving()) {
         this.player.getWorld().spawnParticle(Particle.FALLING_DUST, this.player.getLocation().add(0.0, 0.5, 0.0), 4, 0.10000000149011612, 0.0, 0.10000000149011612, concreteBlocks.get(random.nextInt(concreteBlocks.size())));
         if (keys == null) {
            return;
         }
      }

      // Offsets of 0.4, 1.0 and 0.4 spread the four particles over a box around a point two blocks
      // above the feet.
      this.player.getWorld().spawnParticle(Particle.FALLING_DUST, this.player.getLocation().add(0.0, 2.0, 0.0), 4, 0.4000000059604645, 1.0, 0.4000000059604645, concreteBlocks.get(random.nextInt(concreteBlocks.size())));
   }

   static {
      concreteBlocks = Arrays.asList(Material.RED_CONCRETE.createBlockData(), Material.PINK_CONCRETE.createBlockData(), Material.PURPLE_CONCRETE.createBlockData(), Material.BLUE_CONCRETE.createBlockData(), Material.CYAN_CONCRETE.createBlockData(), Material.YELLOW_CONCRETE.createBlockData(), Material.RED_CONCRETE.createBlockData(), Material.GREEN_CONCRETE.createBlockData(), Material.LIME_CONCRETE.createBlockData(), Material.ORANGE_CONCRETE.createBlockData());
   }
}
