/*
 * Tests arrow effects on player A's arrows. Both players join once and A's User is shared, so the
 * effect one test equips stays until the next equip. Each test equips an effect, aims A with a
 * move command, shoots, runs ticks and reads particle lines from Record by name, using lastArrow
 * to find where the arrow came to rest.
 */
package se.pelnetra.procosmetics.cosmetic.arroweffect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;
import standin.Console;
import standin.Record;

class ArrowEffectTest {

    private static User user;

    @BeforeAll
    static void boot() {
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        Console.run("join A");
        Console.run("join B");
        user = plugin.getUserManager().getUser(Console.server().getPlayerExact("A"));
    }

    static List<String> particles(String name) {
        // The trailing space stops a name such as FLAME from also matching a longer name that
        // starts with it.
        return Record.lines().stream().filter(l -> l.startsWith("particle " + name + " ")).collect(Collectors.toList());
    }

    /** A's last arrow, after it landed. */
    static Entity lastArrow() {
        // Keeps the last entity in the world's list whose type is ARROW, or null when there is
        // none.
        Entity arrow = null;
        for (Entity entity : Console.server().world().getEntities()) {
            if (entity.getType().name().equals("ARROW")) {
                arrow = entity;
            }
        }
        return arrow;
    }

    @Test
    void ownArrowDrawsTrailEachTickAndHitEffectWhereItLands() {
        CosmeticCategory.ARROW_EFFECTS.equip("flame_arrow_effect", user, true);
        Record.clear();
        Console.run("B shoot");
        Console.run("tick 20");
        // B's arrow draws nothing, since only arrows of the player wearing the effect are tracked.
        assertEquals(0, Record.lines().stream().filter(l -> l.startsWith("particle")).count(), "B's arrow: " + Record.lines());

        Console.run("A move 0.5 64 0.5 0 0");
        Record.clear();
        Console.run("A shoot");
        Console.run("tick 20");
        String hit = Record.xyz(lastArrow().getLocation());
        // Trail points are the zero-offset flames with count 2. There must be more than five of
        // them, all different, as each tick draws at a new position.
        List<String> trail = particles("FLAME").stream().filter(l -> l.endsWith("count=2 off=0.00,0.00,0.00 extra=0.00")).collect(Collectors.toList());
        assertTrue(trail.size() > 5 && trail.stream().distinct().count() == trail.size(), trail.toString());
        // At the landing point the hit effect is one lava line with count 2 and thirty flames with
        // count 0.
        assertEquals(1, particles("LAVA " + hit + " count=2").size(), Record.lines().toString());
        assertEquals(30, particles("FLAME " + hit + " count=0").size(), Record.lines().toString());
        Record.clear();
        Console.run("tick 10");
        // Ten ticks after landing nothing at all is recorded, so tracking ends with the hit.
        assertEquals(0, Record.lines().size(), Record.lines().toString());

        CosmeticCategory.ARROW_EFFECTS.equip("heart_arrow_effect", user, true);
        Record.clear();
        Console.run("A move 0.5 64 0.5 90 -10");
        Console.run("A shoot");
        Console.run("tick 30");
        Location land = lastArrow().getLocation();
        List<String> hearts = particles("HEART").stream().filter(l -> l.contains("count=1 ")).collect(Collectors.toList());
        // The eight count-1 hearts form the hit effect. Fields 2 to 4 of each line are x, y and z,
        // each within 1.01 of the landing point.
        assertEquals(8, hearts.size(), Record.lines().toString());
        for (String heart : hearts) {
            String[] xyz = heart.split(" ");
            assertTrue(Math.abs(Double.parseDouble(xyz[2]) - land.getX()) <= 1.01 && Math.abs(Double.parseDouble(xyz[3]) - land.getY()) <= 1.01
                    && Math.abs(Double.parseDouble(xyz[4]) - land.getZ()) <= 1.01, heart + " vs " + land);
        }
        // More than eight hearts in all means the trail drew hearts as well.
        assertTrue(particles("HEART").size() > 8, "trail: " + Record.lines());
    }

    @Test
    void unequipEndsTrackingOfArrowInFlight() {
        CosmeticCategory.ARROW_EFFECTS.equip("lava_arrow_effect", user, true);
        Console.run("A move 0.5 64 0.5 0 -20");
        Record.clear();
        Console.run("A shoot");
        Console.run("tick 2");
        // Two ticks after the shot there are two lava drips, one per tick.
        assertEquals(2, particles("DRIP_LAVA").size(), Record.lines().toString());
        user.fullyUnequipCosmetic(CosmeticCategory.ARROW_EFFECTS, true);
        Record.clear();
        Console.run("tick 40");
        // After unequipping, 40 ticks record no particle, so the arrow still in flight is no
        // longer tracked.
        assertEquals(0, Record.lines().stream().filter(l -> l.startsWith("particle")).count(), Record.lines().toString());
    }
}
