/*
 * Checks mounts. Equipping spawns the mount and seats the owner on it, and each tick adds the
 * mount's effects. Unequipping, or for the portal the rider getting off, removes the mount. The
 * equip helper clears Record just before equipping, so spawn counts cover only the mount and what
 * it adds.
 */
package se.pelnetra.procosmetics.cosmetic.mount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.Record.lines;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;
import standin.Console;
import standin.Record;

class MountTest {

    private static ProCosmetics plugin;

    @BeforeAll
    static void boot() {
        plugin = (ProCosmetics) Console.boot();
    }

    private static User equip(String name, String key) {
        Console.run("join " + name);
        User user = plugin.getUserManager().getUser(Bukkit.getPlayerExact(name));
        Record.clear();
        CosmeticCategory.MOUNTS.equip(key, user, true);
        return user;
    }

    @Test
    void muleCarriesItsOwnerThenFollowsHimWithATrail() {
        User user = equip("Milo", "mule_mount");
        Player player = user.getPlayer();
        Entity mule = player.getVehicle();
        assertTrue(mule instanceof Mule);
        // A single spawn, the mule itself.
        assertEquals(1, lines("spawn").size());

        Console.run("tick 10");
        assertTrue(lines("particle HEART").size() >= 1);

        // Once the rider is off, the mule keeps its AI. While Milo walks away, he is sent block
        // changes along the trail that end in TERRACOTTA.
        player.leaveVehicle();
        assertTrue(((LivingEntity) mule).hasAI());
        Console.run("Milo move 8 64 0.5");
        Record.clear();
        Console.run("tick 10");
        assertFalse(lines("blockchange Milo").isEmpty());
        assertTrue(lines("blockchange Milo").get(0).endsWith("TERRACOTTA"));

        user.fullyUnequipCosmetic(CosmeticCategory.MOUNTS, true);
        // Unequipping removes the mule entity.
        assertFalse(mule.isValid());
    }

    @Test
    void skeletonHorseTossesABoneThatGoesAfter30Ticks() {
        User user = equip("Hank", "skeleton_horse_mount");
        assertEquals("SKELETON_HORSE", user.getPlayer().getVehicle().getType().name());

        Console.run("tick 1");
        assertTrue(lines("particle FLAME").size() >= 1);
        assertTrue(lines("particle LAVA").size() >= 1);
        // The first tick tosses exactly one dropped item, and within 31 more ticks it is removed.
        assertEquals(1, lines("spawn").stream().filter(l -> l.contains(" DROPPED_ITEM ")).count());

        Console.run("tick 31");
        assertTrue(lines("remove").stream().anyMatch(l -> l.endsWith("DROPPED_ITEM")));
    }

    @Test
    void slimeHopsAlongTheRidersFacingAndBouncesOthers() {
        User user = equip("Sly", "slime_mount");
        Slime slime = (Slime) user.getPlayer().getVehicle();
        // The slime is spawned at size 3.
        assertEquals(3, slime.getSize());
        // 0.4 a tick toward +x while Sly moves: at the 20th update the slime lands by Ben.
        Console.run("join Ben");
        Console.run("Ben move 8.5 64 0.5");
        Console.run("tick 2");
        Record.clear();

        for (int i = 0; i < 20; i++) {
            // Yaw 270 faces +x, and each step moves Sly only 0.01. The slime passing x 7 therefore
            // comes from its hops along his facing, not from his own movement.
            Console.run("Sly move " + (0.5 + i * 0.01) + " 65 0.5 270 0");
            Console.run("tick 1");
        }
        assertTrue(slime.getLocation().getX() > 7, slime.getLocation().toString());
        // Landing by Ben gives two happy-villager particle lines and one slime hurt sound.
        assertEquals(2, lines("particle VILLAGER_HAPPY").size());
        assertEquals(1, lines("sound ENTITY_SLIME_HURT").size());
        // The regex keeps the digits after count= on each SLIME line, and those counts must add up
        // to 30.
        assertEquals(30, lines("particle SLIME").stream().mapToInt(l -> Integer.parseInt(l.replaceAll(".*count=(\\d+).*", "$1"))).sum());
    }

    @Test
    void portalUnequipsOnceTheRiderIsOff() {
        User user = equip("Pia", "portal_mount");
        Entity portal = user.getPlayer().getVehicle();
        Console.run("tick 1");
        // One tick emits PORTAL particles whose count= fields add up to 100.
        assertEquals(100, lines("particle PORTAL").stream().mapToInt(l -> Integer.parseInt(l.replaceAll(".*count=(\\d+).*", "$1"))).sum());

        user.getPlayer().leaveVehicle();
        // One tick after the rider gets off, the portal entity is gone and the mount slot is
        // empty.
        Console.run("tick 1");
        assertFalse(portal.isValid());
        assertNull(user.getCosmetic(CosmeticCategory.MOUNTS));
    }
}
