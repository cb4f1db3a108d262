/*
 * Throws a sheep that flashes white and red, then bursts into eight coloured baby sheep. Two
 * delayed tasks run the sequence. The first fires 80 ticks before the gadget's duration ends; it
 * explodes the sheep and fills babySheep. The second fires at the full duration and clears the
 * babies. The tasks, onUpdate and onGadgetUnequip all share the sheep field and the babySheep
 * list. A new throw starts only once the sheep is null and the list is empty.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Sheep;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.EntityMarker;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ProCosmeticsEffects;
import se.pelnetra.procosmetics.SoundEffect;
import se.pelnetra.procosmetics.user.User;

public class SheepGadget extends AbstractGadget {

    private static final DyeColor[] COLORS = DyeColor.values();

    private Sheep sheep;
    private final List<Sheep> babySheep;

    public SheepGadget(ProCosmetics cosmetics, User user, GadgetType type) {
        super(cosmetics, user, type);

        this.babySheep = new ArrayList<>();
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        // Clicks during a running throw do nothing, because either the sheep or its babies are
        // still out.
        if (sheep == null && babySheep.isEmpty()) {
            sheep = (Sheep) player.getWorld().spawnEntity(player.getLocation(), EntityType.SHEEP);
            EntityMarker.mark(sheep);

            Vector vector = player.getEyeLocation().getDirection();
            // Adding 0.5 to the vertical part of the look direction throws the sheep upward.
            vector.setY(vector.getY() + 0.5);

            sheep.setVelocity(vector);
            // The burst is scheduled at the duration minus 80 ticks, with a floor of 0. For a
            // 200-tick duration, the burst comes at tick 120 and the babies are removed at tick
            // 200, so they last 80 ticks.
            cosmetics.getServer().getScheduler().runTaskLater(cosmetics, () -> {
                // The task still fires after an unequip, and this check stops it once
                // onGadgetUnequip has removed the sheep.
                if (sheep == null) {
                    return;
                }
                Location location = sheep.getLocation();

                ProCosmeticsEffects.playEffectAt(EffectState.EXPLOSION_LARGE, location);
                SoundEffect.ENTITY_GENERIC_EXPLODE.play(location, 0.3F, 1);

                sheep.remove();
                sheep = null;

                for(int i = 0; i < 8; i++) {
                    Sheep babySheep = (Sheep) location.getWorld().spawnEntity(location, EntityType.SHEEP);
                    EntityMarker.mark(babySheep);

                    babySheep.setBaby();
                    babySheep.setVelocity(new Vector(CosmeticUtil.randomRange(-0.5, 0.5), CosmeticUtil.randomRange(0.8, 1.5), CosmeticUtil.randomRange(-0.5, 0.5)));
                    // Each baby gets a random colour from the cached DyeColor values.
                    babySheep.setColor(COLORS[CosmeticUtil.randomInt(0, 15)]);

                    this.babySheep.add(babySheep);
                }
            }, Long.max(0L, ((GadgetType) type).getDurationInTicks() - 80L));

            cosmetics.getServer().getScheduler().runTaskLater(cosmetics, this::removeBabySheep, ((GadgetType) type).getDurationInTicks());
        }
    }

    @Override
    public void onUpdate() {
        if (sheep == null || !sheep.isValid()) {
            return;
        }

        // The colour toggles on each update: white becomes red, and any other colour becomes
        // white.
        sheep.setColor(sheep.getColor() == DyeColor.WHITE ? DyeColor.RED : DyeColor.WHITE);
        Location location = sheep.getLocation();

        SoundEffect.UI_BUTTON_CLICK.play(location, 0.5F, 2F);
        ProCosmeticsEffects.playEffectAt(EffectState.SMOKE_LARGE, location.add(0, 0.5, 0));
    }

    @Override
    protected void onGadgetUnequip() {
        if (sheep != null) {
            sheep.remove();
            sheep = null;
        }

        removeBabySheep();
    }

    private void removeBabySheep() {
        // The scheduled removal can also run after an unequip has already emptied the list, so an
        // empty list is a normal case here.
        if (babySheep.isEmpty()) {
            return;
        }

        babySheep.forEach((baby) -> {
            ProCosmeticsEffects.playEffectAt(EffectState.CLOUD, baby.getLocation().add(0, 0.3, 0));
            baby.remove();
        });
        babySheep.clear();
    }

    @Override
    protected boolean isEnoughSpace() {
        return true;
    }

    @Override
    public boolean unequipOnTeleport() {
        return true;
    }
}
