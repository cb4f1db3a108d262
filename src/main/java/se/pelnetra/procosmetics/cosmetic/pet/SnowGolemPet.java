/*
 * A snow golem pet that plays its ambient sound on setup. Its update counter sends heart and
 * firework-spark particles every 5th update and plays the iron-golem rose effect every 15th.
 * Targeting events aimed at the golem are cancelled.
 */
package se.pelnetra.procosmetics.cosmetic.pet;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityTargetEvent;

import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.user.User;

public class SnowGolemPet extends AbstractPet {

    /**
     * Counts updates from 0 to 360 and then wraps, so it drives both the 5-update and the
     * 15-update timings.
     */
    private int tickCounter;

    public SnowGolemPet(ProCosmetics cosmetics, User user, PetType petType) {
        super(cosmetics, user, petType);
    }

    @Override
    protected void setupEntity() {
        SoundEffect.ENTITY_SNOW_GOLEM_AMBIENT.play(player, player.getLocation(), 0.5F, 1.0F);
    }

    @Override
    public void onUpdate() {
        if (tickCounter % 5 == 0) {
            Location entityLoc = entity.getLocation();
            ProCosmeticsEffects.playEffectOffsetSpeedCount(EffectState.HEART, entityLoc, 0.6F, 1.0F, 0.6F, 0.1F, 2);
            ProCosmeticsEffects.playEffectOffsetSpeedCount(EffectState.FIREWORKS_SPARK, entityLoc, 1.0F, 1.0F, 1.0F, 0.3F, 2);

            // Nesting works because every multiple of 15 is also a multiple of 5; for example, 30
            // passes both checks and 10 passes only the outer one.
            if (tickCounter % 15 == 0) {
                entity.playEffect(EntityEffect.IRON_GOLEM_ROSE);
            }
        }

        tickCounter++;
        // After the update at 360 the counter becomes 361 and resets to 0. Both 360 and 0 are
        // multiples of 15, so those two updates fire the full effects back to back.
        if (tickCounter > 360) {
            tickCounter = 0;
        }
    }

    @EventHandler
    public void onTarget(EntityTargetEvent event) {
        if (event.getTarget() == entity) {
            event.setCancelled(true);
        }
    }
}
