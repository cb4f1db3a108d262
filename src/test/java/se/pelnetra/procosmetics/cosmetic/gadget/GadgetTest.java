/*
 * Exercises gadgets end to end on one plugin booted for the whole class. Each test joins a player
 * under its own name, equips a gadget with a set amount of ammo and holds its slot. It then drives
 * clicks, ticks and raw Bukkit events and checks the recorded spawns, particles and sounds, along
 * with the user's ammo and cooldown. The cases cover ammo and cooldown accounting, where spawned
 * entities stand, timed removal, unequipping on teleport, riding players and restoring collision.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.Record.lines;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.event.vehicle.VehicleDestroyEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;
import standin.Console;
import standin.Record;

class GadgetTest {

    /**
     * Set once in boot and shared by every test, so players joined in one test are still on the
     * server in the next.
     */
    private static ProCosmetics plugin;

    @BeforeAll
    static void boot() {
        plugin = (ProCosmetics) Console.boot();
    }

    /** Joins NAME, equips the gadget, grants the ammo and holds the gadget slot. */
    private static User equip(String name, String key, int ammo) {
        // Record is cleared only after join, equip, ammo and hold, so none of that setup output
        // counts in the caller's checks.
        Console.run("join " + name);
        User user = plugin.getUserManager().getUser(Bukkit.getPlayerExact(name));
        CosmeticCategory.GADGETS.equip(key, user, true);
        user.addAmmo(GadgetType.getType(key), ammo);
        Console.run(name + " hold 5");
        Record.clear();
        return user;
    }

    @Test
    void tntUsesOneAmmoRefusesInsideCooldownAndBlastsHarmlessly() {
        User user = equip("Tina", "tnt_gadget", 2);
        GadgetType type = GadgetType.getType("tnt_gadget");

        Console.run("Tina right-click");
        assertEquals(1, lines("spawn").stream().filter(l -> l.contains(" PRIMED_TNT ")).count());
        assertEquals(1, user.getAmmo(type));
        // A positive cooldown right after use is what turns the next click into a no-op.
        assertTrue(user.getCooldown(type) > 0);

        Record.clear();
        Console.run("Tina right-click");
        // The second click falls inside the cooldown: nothing spawns and ammo stays at 1, so a
        // refused use is not charged.
        assertTrue(lines("spawn").isEmpty());
        assertEquals(1, user.getAmmo(type));

        // A vehicle near the live TNT is kept; once the TNT has blown, one is no longer kept.
        Pig pig = user.getPlayer().getWorld().spawn(user.getPlayer().getLocation(), Pig.class);
        // The event has a null attacker. The plugin cancels it because the pig stands beside the
        // live TNT.
        VehicleDestroyEvent destroy = new VehicleDestroyEvent(pig, null);
        Bukkit.getPluginManager().callEvent(destroy);
        assertTrue(destroy.isCancelled());

        // Within 75 ticks the TNT goes off as one huge explosion particle and one explosion sound,
        // and it changes no blocks.
        Console.run("tick 75");
        assertEquals(1, lines("particle EXPLOSION_HUGE").size());
        assertEquals(1, lines("sound ENTITY_GENERIC_EXPLODE").size());
        assertTrue(lines("block ").isEmpty());
        destroy = new VehicleDestroyEvent(pig, null);
        Bukkit.getPluginManager().callEvent(destroy);
        assertFalse(destroy.isCancelled());
    }

    @Test
    void fireworkStandsOnTheClickedBlockEveryUse() {
        User user = equip("Fay", "firework_gadget", 2);
        // Yaw 0 and pitch 90 make Fay look straight down at the block under her feet, so the
        // firework stands at the top centre of that block, 0.50 64.00 0.50, and not at her feet,
        // 0.2 64 0.2.
        Console.run("Fay move 0.2 64 0.2 0 90");
        Record.clear();

        Console.run("Fay right-click");
        assertEquals(1, lines("spawn").size());
        assertTrue(lines("spawn").get(0).endsWith("FIREWORK 0.50 64.00 0.50"));
        Console.run("tick 30");
        assertEquals(1, lines("firework ").size());

        // After the cooldown a second firework still stands on the block, not at the feet.
        Console.run("tick 20");
        Record.clear();
        Console.run("Fay right-click");
        assertTrue(lines("spawn").get(0).endsWith("FIREWORK 0.50 64.00 0.50"));
        assertEquals(0, user.getAmmo(GadgetType.getType("firework_gadget")));
    }

    @Test
    void sheepFlashesThenBurstsIntoLambsThatGoAtTheDuration() {
        equip("Shaun", "sheep_gadget", 1);
        // How many ticks the sheep lasts; the later ticks are timed against it.
        long duration = GadgetType.getType("sheep_gadget").getDurationInTicks();

        Console.run("Shaun right-click");
        Console.run("tick 1");
        assertEquals(1, lines("spawn").size());
        assertTrue(lines("sound UI_BUTTON_CLICK").size() >= 1);
        assertTrue(lines("particle SMOKE_LARGE").size() + lines("particle LARGE_SMOKE").size() >= 1);

        // By 80 ticks before the end the sheep has burst. Its 1 spawn plus 8 lambs gives 9 spawns
        // since the clear, with one explosion sound.
        Console.run("tick " + (duration - 80));
        assertEquals(9, lines("spawn").size());
        assertEquals(1, lines("sound ENTITY_GENERIC_EXPLODE").size());

        Record.clear();
        Console.run("tick 80");
        // The last 80 ticks reach the duration: all 8 lambs are removed, each with one CLOUD
        // particle line.
        assertEquals(8, lines("remove").stream().filter(l -> l.endsWith(" SHEEP")).count());
        assertEquals(8, lines("particle CLOUD").size());
    }

    @Test
    void withoutAmmoAClickDoesNothing() {
        User user = equip("Nora", "blaze_firework_gadget", 0);
        GadgetType type = GadgetType.getType("blaze_firework_gadget");

        Console.run("Nora right-click");
        Console.run("tick 1");
        // With 0 ammo the click records nothing at all. It sets no cooldown, so getCooldown gives
        // -1, and ammo stays at 0.
        assertTrue(Record.lines().isEmpty(), Record.lines().toString());
        assertEquals(-1, user.getCooldown(type));
        assertEquals(0, user.getAmmo(type));
    }

    @Test
    void teleportUnequipsTheSlimeAndTakesTheItem() {
        User user = equip("Sam", "slime_gadget", 1);
        Player player = user.getPlayer();
        AbstractGadget gadget = (AbstractGadget) user.getCosmetic(CosmeticCategory.GADGETS);
        // The equipped gadget's item sits in slot 5, the slot that equip holds.
        assertEquals(gadget.getItemStack(), player.getInventory().getItem(5));

        Console.run("Sam right-click");
        assertEquals(1, lines("spawn").stream().filter(l -> l.contains(" SLIME ")).count());

        // A plugin-caused teleport to 20, 64, 20 removes the spawned slime, clears the equipped
        // gadget and empties slot 5.
        Bukkit.getPluginManager().callEvent(new PlayerTeleportEvent(player, player.getLocation(), new Location(player.getWorld(), 20, 64, 20), TeleportCause.PLUGIN));
        assertEquals(1, lines("remove").stream().filter(l -> l.contains(" SLIME")).count());
        assertNull(user.getCosmetic(CosmeticCategory.GADGETS));
        assertNull(player.getInventory().getItem(5));
    }

    @Test
    void ridingStartsFromAPlayerClickAndChargesTheUse() {
        User user = equip("Rita", "riding_gadget", 1);
        Console.run("join Bert");
        Player bert = Bukkit.getPlayerExact("Bert");
        Record.clear();

        // Interacting with Bert by entity id starts the ride. An armor stand is put on Bert and
        // Rita sits on the stand, hence the passenger of the passenger. The one ammo is spent.
        Console.run("Rita interact " + bert.getEntityId());
        assertEquals(1, lines("spawn").stream().filter(l -> l.contains(" ARMOR_STAND ")).count());
        assertEquals(user.getPlayer(), bert.getPassenger().getPassenger());
        assertEquals(0, user.getAmmo(GadgetType.getType("riding_gadget")));

        Console.run("Bert left-click");
        // A left-click by the ridden player leaves him with no passenger.
        assertNull(bert.getPassenger());

        // Riding a second player once the cooldown is over leaves no stand on the first one.
        GadgetType type = GadgetType.getType("riding_gadget");
        user.addAmmo(type, 2);
        Console.run("join Cleo");
        // The cooldown is counted in seconds at 20 ticks each, plus one tick to go past its end; a
        // cooldown of 5 would give 101 ticks.
        Console.run("tick " + (int) (type.getCooldown() * 20 + 1));
        Console.run("Rita interact " + bert.getEntityId());
        Console.run("tick " + (int) (type.getCooldown() * 20 + 1));
        Console.run("Rita interact " + Bukkit.getPlayerExact("Cleo").getEntityId());
        // Switching to Cleo leaves Bert with nothing on him, so the stand from the ride on Bert is
        // gone.
        assertNull(bert.getPassenger());
        assertEquals(user.getPlayer(), Bukkit.getPlayerExact("Cleo").getPassenger().getPassenger());
    }

    @Test
    void enderPearlCarriesItsThrowerInACloudTrailAndLandsHimWithAFirework() {
        User user = equip("Ed", "ender_pearl_gadget", 1);
        Player player = user.getPlayer();

        Console.run("tick 5");
        // Before any throw there is no cloud trail.
        assertTrue(lines("particle CLOUD").isEmpty());
        Console.run("Ed right-click");
        // The thrower rides the pearl, so his vehicle is the pearl itself.
        Entity pearl = player.getVehicle();
        assertTrue(pearl instanceof EnderPearl);
        Console.run("tick 5");
        // One CLOUD line per tick of flight: 5 ticks give 5.
        assertEquals(5, lines("particle CLOUD").size());

        // The pearl lands on the 12th tick: the rider is put on the ground there and a firework bursts.
        Console.run("tick 10");
        assertFalse(pearl.isValid());
        assertNull(player.getVehicle());
        // The rider is moved once to x 0.50, y 64.00; the check leaves z open.
        assertEquals(1, lines("move " + player.getEntityId() + " PLAYER 0.50 64.00 ").size());
        assertFalse(lines("firework ").isEmpty());
    }

    @Test
    void witherSkullRestoresCollisionOnEveryRideThatTurnedItOff() {
        User user = equip("Wil", "wither_skull_gadget", 2);
        Player player = user.getPlayer();

        // A first ride that starts with collision already off leaves it off.
        player.spigot().setCollidesWithEntities(false);
        Console.run("Wil right-click");
        player.leaveVehicle();
        assertFalse(player.spigot().getCollidesWithEntities());

        // A later ride turns it off itself, so getting off turns it back on.
        player.spigot().setCollidesWithEntities(true);
        // 201 ticks pass so that the second right-click is not refused.
        Console.run("tick 201");
        Console.run("Wil right-click");
        assertFalse(player.spigot().getCollidesWithEntities());
        player.leaveVehicle();
        assertTrue(player.spigot().getCollidesWithEntities());
    }
}
