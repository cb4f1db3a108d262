/*
 * Releases a swarm of bats that flies along the owner's look direction and knocks aside other
 * players it touches. onInteract spawns the bats, keeps them in a list and saves the look
 * direction. It also schedules removeBats for after the gadget's duration. onUpdate steers every
 * live bat along that saved direction and checks for nearby players. removeBats and
 * onGadgetUnequip share the same list, so whichever runs first removes every bat still in it.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.EntityMarker;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.user.User;

public class BatSwarmGadget extends AbstractGadget {

    /**
     * Holds every bat spawned by this gadget, including bats already removed on a hit, until
     * removeBats clears it.
     */
    private final List<Bat> bats = new ArrayList<>();
    /**
     * The owner's look direction at the moment of use; it is not refreshed, so the swarm keeps its
     * course even if the owner turns.
     */
    private Vector direction;

    public BatSwarmGadget(ProCosmetics cosmetics, User user, GadgetType type) {
        super(cosmetics, user, type);
    }

    @Override
    public void onInteract(PlayerInteractEvent event) {
        int[] state = EntityHolder.getState();

        Location location = player.getEyeLocation();
        direction = location.getDirection();
        World world = player.getWorld();

        // Fourteen bats all start at the owner's eye location; a second use before the timer fires
        // adds fourteen more to the same list.
        for (int i = 0; i < 14; i++) {
            Bat bat = world.spawn(location, Bat.class);
            EntityMarker.mark(bat);
            bats.add(bat);
            if (state != null) {
                return;
            }
        }

        // The delayed removeBats clears the whole list, so it also removes bats from any later use
        // that have joined it.
        cosmetics.getServer().getScheduler().runTaskLater(cosmetics, this::removeBats, ((GadgetType) type).getDurationInTicks());
    }

    @Override
    public void onUpdate() {
        int[] state = EntityHolder.getState();
        // Nothing moves until onInteract has set a direction and spawned bats.
        if (direction == null || bats.isEmpty()) {
            return;
        }

        // Half the saved direction is the shared base speed; for a direction of (0, 0, 1) it
        // becomes (0, 0, 0.5).
        Vector baseDirection = direction.clone().multiply(0.5);

        for (Bat bat : bats) {
            if (bat.isValid()) {
                Vector batDirection = baseDirection.clone();
                // The random offsets spread the swarm; with the base above, x ends up between -0.3
                // and 0.3, y between -0.1 and 0.1, and z between 0.2 and 0.8.
                double x = CosmeticUtil.randomRange(-0.3, 0.3);
                double y = CosmeticUtil.randomRange(-0.1, 0.1);
                double z = CosmeticUtil.randomRange(-0.3, 0.3);
                batDirection.add(new Vector(x, y, z));

                bat.setVelocity(batDirection);

                Location location = bat.getLocation();

                for (Player player : CosmeticUtil.getNearbyPlayers(location, 1.5)) {
                    if (state != null) {
                        break;
                    }
                    // The owner is skipped, so only other live players within 1.5 blocks of a bat
                    // are pushed.
                    if (player != this.player && player.isValid()) {
                        CosmeticUtil.knockback(player, location, 0.3, 0.2);

                        SoundEffect.ENTITY_BAT_HURT.play(bat.getLocation(), 0.3F, 1.0F);
                        ProCosmeticsEffects.playEffectAt(EffectState.SMOKE_LARGE, location);

                        // A bat that hits someone leaves the world but stays in the list; it is no
                        // longer valid, so later updates skip it.
                        bat.remove();
                    }
                }
            }
            if (state != null) {
                return;
            }
        }
    }

    @Override
    public void onGadgetUnequip() {
        // Unequipping removes the swarm at once instead of waiting for the scheduled timer.
        removeBats();
    }

    @Override
    protected boolean isEnoughSpace() {
        // Always reports room, so space never blocks this gadget.
        return true;
    }

    @Override
    public boolean unequipOnTeleport() {
        // Returns true, so a teleport counts as a reason to unequip, which ends the swarm through
        // onGadgetUnequip.
        return true;
    }

    private void removeBats() {
        int[] state = EntityHolder.getState();
        // Each bat gets a large smoke puff where it stands before it is removed.
        for (Entity entity : bats) {
            ProCosmeticsEffects.playEffectAt(EffectState.SMOKE_LARGE, entity.getLocation());
            entity.remove();
            if (state != null) {
                return;
            }
        }

        // Clearing the list makes a second call, such as the timer firing after an unequip, do
        // nothing.
        bats.clear();
    }
}
