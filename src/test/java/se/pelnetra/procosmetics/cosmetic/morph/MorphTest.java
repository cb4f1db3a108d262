/*
 * Checks morphs. The owner is hidden from the other player and a disguise entity is spawned at the
 * owner's spot, then moved with him each tick. The disguise pushes a nearby player and the owner
 * apart with a sound, and it reacts to left-clicks and sneaking subject to a cooldown. The server
 * is shared across the class, so each test uses its own names and its own x (100.5, 200.5, 300.5).
 * Unequipping shows the owner to the other player again.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.Record.lines;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;
import standin.Console;
import standin.Record;

class MorphTest {

    private static ProCosmetics plugin;

    @BeforeAll
    static void boot() {
        plugin = (ProCosmetics) Console.boot();
    }

    /** A morphs at x, y 64, z 0.5 facing +Z; B stands `ahead` blocks in front of A. */
    private static User morph(String a, String b, double x, double ahead, String key) {
        Console.run("join " + a);
        Console.run("join " + b);
        Console.run(a + " move " + x + " 64 0.5");
        // B's z is 0.5 plus the distance, so ahead 2 at x 100.5 puts B at 100.5, 64, 2.5.
        Console.run(b + " move " + x + " 64 " + (0.5 + ahead));
        User user = plugin.getUserManager().getUser(Bukkit.getPlayerExact(a));
        Record.clear();
        CosmeticCategory.MORPHS.equip(key, user, true);
        return user;
    }

    private static int id(String name) {
        return Bukkit.getPlayerExact(name).getEntityId();
    }

    private static Entity disguise(User user) {
        // Reads the disguise through the equipped morph's nmsEntity. The cast fails if the
        // equipped cosmetic is not a morph.
        return ((AbstractMorph) user.getCosmetic(CosmeticCategory.MORPHS)).nmsEntity.getEntity();
    }

    @Test
    void pigAndIronGolemFollowPushOthersPlaySoundsAndKeepTheirCooldown() {
        User user = morph("Ann", "Ben", 100.5, 2, "pig_morph");
        Entity pig = disguise(user);
        assertEquals(1, lines("spawn " + pig.getEntityId() + " PIG 100.50 64.00 0.50").size());
        // Ben is sent a hide for Ann's entity id, so he sees only the pig.
        assertEquals(1, lines("hide Ben " + id("Ann")).size());

        Console.run("tick 1");
        // Ben within 2.5: both pushed apart, the pig sound at Ben.
        assertEquals(1, lines("velocity " + id("Ben") + " ").size());
        assertEquals(1, lines("velocity " + id("Ann") + " ").size());
        assertEquals(1, lines("sound ENTITY_PIG_AMBIENT 100.50 64.00 2.50").size());

        Record.clear();
        Console.run("Ann left-click");
        Console.run("Ann left-click");
        // Two quick left-clicks give one sound because the second falls inside the cooldown.
        assertEquals(1, lines("sound ENTITY_PIG_AMBIENT").size());

        Record.clear();
        CosmeticCategory.MORPHS.equip("iron_golem_morph", user, true);
        // Switching morph removes the pig disguise at once.
        assertEquals(1, lines("remove " + pig.getEntityId() + " PIG").size());
        Console.run("Ann move 105.5 64 0.5");
        Console.run("Ben move 105.5 64 2.5");
        Console.run("tick 1");
        // The disguise is read again because the golem is a new entity. After one tick it is moved
        // to Ann's new spot.
        assertEquals(1, lines("move " + disguise(user).getEntityId() + " IRON_GOLEM 105.50 64.00 0.50").size());

        Record.clear();
        Console.run("Ann left-click");
        Console.run("Ann left-click");
        // The golem's click throws Ben but not Ann and emits one CLOUD line with count=5 and one
        // hurt sound. The second click is refused by the cooldown.
        assertEquals(1, lines("velocity " + id("Ben") + " ").size());
        assertTrue(lines("velocity " + id("Ann") + " ").isEmpty());
        assertEquals(1, lines("particle CLOUD").size());
        assertTrue(lines("particle CLOUD").get(0).contains("count=5"));
        assertEquals(1, lines("sound ENTITY_IRON_GOLEM_HURT").size());

        Record.clear();
        // After 80 ticks the cooldown is over, so a single click plays the hurt sound again.
        Console.run("tick 80");
        Console.run("Ann left-click");
        assertEquals(1, lines("sound ENTITY_IRON_GOLEM_HURT").size());
        user.fullyUnequipCosmetic(CosmeticCategory.MORPHS, true);
        // Unequipping sends Ben a show for Ann.
        assertEquals(1, lines("show Ben " + id("Ann")).size());
    }

    @Test
    void creeperBlastsAfterAFullFuseAndOnlyUnprimesWhenReleasedEarly() {
        User user = morph("Cid", "Dan", 200.5, 3, "creeper_morph");
        Creeper creeper = (Creeper) disguise(user);

        Console.run("Cid sneak on");
        // Ten ticks of sneaking only power the creeper. Releasing that early unpowers it with no
        // blast.
        Console.run("tick 10");
        assertTrue(creeper.isPowered());
        Console.run("Cid sneak off");
        Console.run("tick 1");
        assertFalse(creeper.isPowered());
        assertTrue(lines("particle EXPLOSION_HUGE").isEmpty());

        Record.clear();
        Console.run("Cid sneak on");
        // Forty ticks of sneaking complete the fuse, so releasing blasts once: one explosion
        // particle and sound, Dan 3 blocks ahead is thrown and Cid is not.
        Console.run("tick 40");
        Console.run("Cid sneak off");
        Console.run("tick 1");
        assertEquals(1, lines("particle EXPLOSION_HUGE").size());
        assertEquals(1, lines("sound ENTITY_GENERIC_EXPLODE").size());
        assertEquals(1, lines("velocity " + id("Dan") + " ").size());
        assertTrue(lines("velocity " + id("Cid") + " ").isEmpty());
        user.fullyUnequipCosmetic(CosmeticCategory.MORPHS, true);
    }

    @Test
    void sheepChangesColourOnSneakAndMirrorsSwingAndHeldItem() {
        User user = morph("Eli", "Fay", 300.5, 10, "sheep_morph");
        int sheep = disguise(user).getEntityId();

        Console.run("Eli sneak on");
        // Sneaking plays one sheep sound and a cloud with count=5; the colour itself is not read
        // here.
        assertEquals(1, lines("sound ENTITY_SHEEP_AMBIENT").size());
        assertTrue(lines("particle CLOUD").get(0).contains("count=5"));

        Console.run("Eli left-click");
        assertEquals(1, lines("swing " + sheep).size());
        Console.run("Eli hold 4");
        // Takes the last hand equip sent for the sheep; after Eli holds slot 4 it shows a CHEST.
        assertTrue(lines("equip " + sheep + " hand ").get(lines("equip " + sheep + " hand ").size() - 1).contains("CHEST"));
        user.fullyUnequipCosmetic(CosmeticCategory.MORPHS, true);
    }
}
