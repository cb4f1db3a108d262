/*
 * Turns the wearer into a flying elder guardian. Left-clicking in the air places an invisible
 * marker stand in front of them and aims the guardian's beam at it. After a countdown kept in
 * onUpdate, the stand detonates. onLeftClickAir sets armorStand, which blocks new uses and starts
 * the countdown. onUpdate counts ticks while the stand exists. The explosion or onUnmorph clears
 * both fields, so the next use starts at zero.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import java.util.Iterator;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.MenuManager;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class ElderGuardianMorph extends FlyableMorph {

    /**
     * The beam's target marker. It is non-null while an ability is in progress, and any further
     * left-click is ignored until it is cleared.
     */
    private ArmorStand armorStand;
    /**
     * Counts updates since the stand spawned. The explosion runs once this exceeds 60, which is
     * the 62nd update after spawning, because the checks see values 0 through 61.
     */
    private int ticks;

    public ElderGuardianMorph(ProCosmetics cosmetics, User user, MorphType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void onMorph() {
        super.onMorph();

        // Called after super.onMorph() so the base morph is set up before the entity is switched
        // to the elder variant.
        nmsEntity.setElderGuardian();
    }

    @Override
    public void onUpdate() {
        boolean flag = MenuManager.isEnabled();
        super.onUpdate();

        if (armorStand != null) {
            Location asLoc = armorStand.getLocation();

            if (ticks > 60) {
                // Sets the guardian target to 0, moving it off the stand that is about to be
                // removed.
                nmsEntity.setGuardianTarget(0);

                // Handle explosion
                ProCosmeticsEffects.playEffectOffsetSpeedCount(EffectState.EXPLOSION_HUGE, asLoc, 2, 1, 2, 0.1, 8);
                SoundEffect.ENTITY_GENERIC_EXPLODE.play(asLoc, 1.0F, 0.0F);
                // When MenuManager.isEnabled() is true, each nearby player within 7 other than the
                // wearer gets an upward velocity of 1.5 and fall damage protection of 6. Once the
                // iterator runs out, the stand is removed, ticks is reset and the method returns
                // before ticks++ runs.
                Iterator<Player> iterator = CosmeticUtil.getNearbyPlayers(asLoc, 7).iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        Player nearbyPlayer = iterator.next();
                        if (flag) {
                            if (nearbyPlayer != player) {
                                nearbyPlayer.setVelocity(nearbyPlayer.getVelocity().setY(1.5));
                                SoundEffect.ENTITY_GENERIC_EXPLODE.play(nearbyPlayer.getLocation(), 1.0F, 0.0F);

                                User user = cosmetics.getUserManager().getUser(nearbyPlayer);

                                if (user != null) user.setFallDamageProtection(6);
                            }
                            continue;
                        }
                    } else {
                        armorStand.remove();
                        armorStand = null;
                        ticks = 0;
                    }
                    if (!flag) break;
                    return;
                }
            }
            ticks++;
        }
    }

    @Override
    protected void onUnmorph() {
        super.onUnmorph();

        // Removes a stand still in progress so it doesn't stay in the world. ticks is reset so a
        // later morph starts its countdown at zero.
        if (armorStand != null) {
            armorStand.remove();
            armorStand = null;
        }

        ticks = 0;
    }

    @Override
    protected boolean hasAttackAnimation() {
        return false;
    }

    @Override
    protected boolean hasItemHoldAnimation() {
        return false;
    }

    @EventHandler
    public void onLeftClickAir(PlayerInteractEvent event) {
        boolean flag = MenuManager.isEnabled();

        // Needs no stand already placed and canPerformAbility() to pass. The cooldown is added
        // before anything is spawned.
        if (event.getPlayer() == player && event.getAction() == Action.LEFT_CLICK_AIR && armorStand == null && canPerformAbility()) {
            addCooldown(15);

            Location loc = player.getLocation();
            Vector vec = loc.getDirection();

            // Check for terrain
            int i = 0;
            // When MenuManager.isEnabled() is true, this steps from the player's location along
            // the look direction, up to 15 steps. It stops at the first non-air block or after the
            // 15th step and spawns the stand there. If a solid block is one step ahead, the stand
            // lands at that first step.
            while (true) {
                if (i < 15) {
                    loc.add(vec);
                    if (!flag) break;
                    if (loc.getBlock().getType() == Material.AIR) {
                        i++;
                        continue;
                    }
                }

                armorStand = player.getWorld().spawn(loc, ArmorStand.class);
                // Invisible, small and without gravity, so the stand stays where it was placed and
                // serves only as a beam target.
                armorStand.setVisible(false);
                armorStand.setSmall(true);
                armorStand.setGravity(false);
                break;
            }

            // Aims the guardian beam at the new stand by its entity id.
            nmsEntity.setGuardianTarget(armorStand.getEntityId());
        }
    }
}
