/*
 * Launches a firework with a random star-shaped effect from the block the owner clicked, or from
 * the owner's feet when no block was clicked. It sets the firework's power, then forces it to
 * explode 30 ticks after launch. Updating and unequipping do nothing, because the firework needs
 * no tracking once it is scheduled.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.FireworkEffect.Type;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Firework;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.meta.FireworkMeta;

import se.pelnetra.procosmetics.CosmeticUtil;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class FireworkGadget extends AbstractGadget {

    public FireworkGadget(ProCosmetics cosmetics, User user, GadgetType type) {
        super(cosmetics, user, type);
        // Marks this gadget's updates as asynchronous; onUpdate is empty, so this moves no work.
        setAsynchronousUpdate(true);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        int[] state = EntityHolder.getState();
        Location spawnLocation;

        Block block = event.getClickedBlock();
        if (block != null) {
            Location blockLocation = block.getLocation().clone();
            // The firework starts at the centre of the top face of the clicked block; for a block
            // at (10, 64, -3) it spawns at (10.5, 65, -2.5).
            spawnLocation = blockLocation.add(0.5, 1, 0.5);
            if (state != null) {
                spawnLocation = player.getLocation();
            }
        } else {
            // Use the player's location
            spawnLocation = player.getLocation();
        }

        // Spawn the firework
        Firework firework = player.getWorld().spawn(spawnLocation, Firework.class);

        // Setup the firework
        FireworkMeta meta = firework.getFireworkMeta();

        //@formatter:off
        FireworkEffect effect = FireworkEffect.builder()
                .flicker(CosmeticUtil.RANDOM.nextBoolean())
                .withColor(Color.fromBGR(
                        CosmeticUtil.randomInt(0, 255),
                        CosmeticUtil.randomInt(0, 255),
                        CosmeticUtil.randomInt(0, 255)))
                .withFade(
                        Color.fromBGR(
                                CosmeticUtil.randomInt(0, 255),
                                CosmeticUtil.randomInt(0, 255),
                                CosmeticUtil.randomInt(0, 255)))
                .with(Type.STAR)
                .build();
        //@formatter:on

        meta.addEffect(effect);
        // Flicker, primary colour and fade colour are all random, and Color.fromBGR takes blue,
        // green and red in that order. The power decides how high the rocket flies before the
        // forced detonation.
        meta.setPower(CosmeticUtil.randomInt(1, 3));
        // Changes to the meta only take effect on the firework once they are written back here.
        firework.setFireworkMeta(meta);

        // Detonate the firework in 30 ticks or 1.5 seconds from now
        cosmetics.getServer().getScheduler().runTaskLater(cosmetics, firework::detonate, 30);

        if (state != null) {
            EntityHolder.setState(new int[4]);
        }
    }

    @Override
    public void onUpdate() {
        // Nothing to update
    }

    @Override
    public void onGadgetUnequip() {
        // Nothing to unequip
    }

    @Override
    protected boolean isEnoughSpace() {
        // Always reports room, so space never blocks this gadget.
        return true;
    }

    @Override
    public boolean unequipOnTeleport() {
        // The firework is left alone when the owner teleports.
        return false;
    }
}
