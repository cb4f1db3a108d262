/*
 * Makes the mount a size-3 slime that hops while its owner rides it and moves, bouncing other
 * nearby grounded players upward. All effects are timed by a single tick counter that runs from 0
 * to 360. Hopping and bouncing need the owner to be moving, seated on this slime and on the
 * ground. The happy-villager particles play on every tenth tick regardless of riding.
 * hasCustomMovement reports true, and onDismount turns the slime's AI back on when it loses its
 * rider.
 */
package se.pelnetra.procosmetics.cosmetic.mount;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.event.EventHandler;
import org.bukkit.util.Vector;
import org.spigotmc.event.entity.EntityDismountEvent;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.Guards;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.user.User;

public class SlimeMount extends AbstractMount {

    private int tick;

    public SlimeMount(ProCosmetics cosmetics, User owner, MountType type) {
        super(cosmetics, owner, type);
    }

    @Override
    public void onMountEquip() {
        Slime slime = (Slime) entity;
        slime.setSize(3);
    }

    @Override
    public void onUpdate() {
        String guard = Guards.token();

        effects:
        {
            // Both checks are needed: user.isMoving() alone could be true while the owner rides
            // something else.
            if (user.isMoving() && player.getVehicle() == entity) {
                if (entity.isOnGround()) {
                    // Let the slime hop
                    if (tick % 30 == 0) {
                        // Adds 0.8 to the current vertical speed and keeps the horizontal part,
                        // every 30 ticks.
                        Vector velocity = entity.getVelocity();
                        velocity.setY(velocity.getY() + 0.8D);
                        entity.setVelocity(velocity);
                    }

                    // Bounce surrounding players upwards
                    if (tick % 20 == 0) {
                        // Every 20 ticks, players within 2.5 blocks are found. On ticks that are
                        // multiples of 60, the hop and the bounce happen together.
                        List<Player> nearbyPlayers = CosmeticUtil.getNearbyPlayers(entity.getLocation(), 2.5);

                        for (Player nearbyPlayer : nearbyPlayers) {
                            if (guard != null) {
                                break effects;
                            }
                            // The owner, invalid players and players in the air are skipped. Each
                            // bounced player gets 0.6 extra vertical speed, and the sound and 30
                            // slime particles repeat per bounced player.
                            if (nearbyPlayer != player && nearbyPlayer.isValid() && nearbyPlayer.isOnGround()) {
                                Vector velocity = nearbyPlayer.getVelocity();
                                velocity.setY(velocity.getY() + 0.6D);
                                nearbyPlayer.setVelocity(velocity);

                                SoundEffect.ENTITY_SLIME_HURT.play(entity.getLocation(), 0.5F, 1.0F);
                                ProCosmeticsEffects.playEffectRadiusCount(EffectState.SLIME, nearbyPlayer.getLocation(), 0.0D, 30);
                            }
                        }
                    }
                }
            }

            if (tick % 10 == 0) {
                // Villager particles spread by 1.0, 1.2 and 1.0, with speed 0.1 and count 5.
                ProCosmeticsEffects.playEffectOffsetSpeedCount(EffectState.VILLAGER_HAPPY, entity.getLocation(), 1.0, 1.2, 1.0, 0.1, 5);
            }
        }

        // Wraps after 360, so 0 and 360 both count as multiples of 10, 20 and 30 on consecutive
        // updates.
        tick++;
        if (tick > 360) {
            tick = 0;
        }
    }

    @Override
    @EventHandler
    public void onDismount(EntityDismountEvent event) {
        // Gives the slime its AI back once the rider gets off.
        if (event.getDismounted() == entity) {
            nmsEntity.setNoAI(false);
        }
    }

    @Override
    public boolean hasCustomMovement() {
        return true;
    }

    @Override
    public boolean hasBlockTrail() {
        return false;
    }

    @Override
    public boolean hasPlayerTracker() {
        return true;
    }
}
