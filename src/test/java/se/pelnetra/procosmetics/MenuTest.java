/*
 * Drives the 3D cosmetics menu through Console commands and reads its armour stands back from
 * Record. open joins a player, selects hotbar slot 4 and right-clicks. stands collects the ids of
 * armour stands spawned since the last Record.clear, in recorded order. Tests address stands by
 * index: 0 to 4 hold items, 5 is the back arrow and 6 the next arrow. The plugin is booted once,
 * and each test uses its own player.
 */
package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;
import standin.Console;
import standin.Record;

class MenuTest {

    private static ProCosmetics plugin;

    @BeforeAll
    static void boot() {
        plugin = (ProCosmetics) Console.boot();
    }

    /** Joins the player, holds the opener and right-clicks it; returns the ids of the stands spawned. */
    private static List<Integer> open(String name) {
        Console.run("join " + name);
        Console.run(name + " hold 4");
        Record.clear();
        Console.run(name + " right-click");
        return stands();
    }

    private static List<Integer> stands() {
        List<Integer> ids = new ArrayList<>();
        for (String line : Record.lines()) {
            // A spawn line reads spawn, then the entity id, then the entity type. Every other line
            // is skipped.
            String[] w = line.split(" ");
            if (w[0].equals("spawn") && w[2].equals("ARMOR_STAND")) {
                ids.add(Integer.parseInt(w[1]));
            }
        }
        return ids;
    }

    private static long count(String prefix) {
        return Record.lines().stream().filter(l -> l.startsWith(prefix)).count();
    }

    private static User user(String name) {
        return plugin.getUserManager().getUser(Bukkit.getPlayerExact(name));
    }

    /**
     * Looks through the entities of player C's world and returns null when none has the id.
     */
    private static ArmorStand stand(int id) {
        for (Entity e : Bukkit.getPlayerExact("C").getWorld().getEntities()) {
            if (e.getEntityId() == id) {
                return (ArmorStand) e;
            }
        }
        return null;
    }

    private static String helmetName(int id) {
        return stand(id).getHelmet().getItemMeta().getDisplayName();
    }

    @Test
    void openerOpensHomeMenuSeenOnlyByItsPlayer() {
        Console.run("join B");
        List<Integer> ids = open("A");

        assertEquals("Cosmetics", Bukkit.getPlayerExact("A").getInventory().getItem(4).getItemMeta().getDisplayName());
        // Five item slots, the back arrow and the next arrow (12 enabled categories).
        assertEquals(7, ids.size());
        for (int id : ids) {
            // Every stand is hidden from B, who joined before the menu opened, and never from its
            // owner A.
            assertTrue(Record.lines().contains("hide B " + id));
            assertFalse(Record.lines().contains("hide A " + id));
        }
        assertTrue(user("A").get3DMenu() instanceof HomeMenu);

        // A player who joins later does not see the open menu either.
        Record.clear();
        Console.run("join F");
        for (int id : ids) {
            assertTrue(Record.lines().contains("hide F " + id));
        }
    }

    @Test
    void slotsPageOpenCategoryAndEquip() {
        List<Integer> ids = open("C");
        List<CosmeticCategory> categories = new ArrayList<>();
        for (CosmeticCategory category : CosmeticCategory.values()) {
            if (category.isEnabled()) {
                categories.add(category);
            }
        }

        // Each next arrow moves five items on: the first slot shows item 5 on page two and item 10
        // on page three (2 × 5 = 10).
        Console.run("C interact " + ids.get(6));
        assertEquals(categories.get(5).getName(), helmetName(ids.get(0)));
        Console.run("C interact " + ids.get(6));
        assertEquals(categories.get(10).getName(), helmetName(ids.get(0)));
        // Each item stand shows its icon's name; the arrows show none. The third page has two
        // items: the other slots show nothing and do nothing.
        assertEquals(categories.get(10).getName(), stand(ids.get(0)).getCustomName());
        assertNull(stand(ids.get(5)).getCustomName());
        for (int i = 2; i < 5; i++) {
            assertNull(stand(ids.get(i)).getHelmet());
            assertNull(stand(ids.get(i)).getCustomName());
        }
        // Interacting with an empty slot leaves the home menu in place.
        Console.run("C interact " + ids.get(2));
        assertTrue(user("C").get3DMenu() instanceof HomeMenu);

        // PETS is item 10: first slot of the third page.
        Record.clear();
        Console.run("C interact " + ids.get(0));
        assertTrue(user("C").get3DMenu() instanceof PetCosmetic);
        // Opening a category spawns no new stands: the first stand now shows the category's first
        // item under its name.
        assertEquals(0, stands().size());
        assertEquals("Bone Wolf Pet", stand(ids.get(0)).getCustomName());

        // A second interact on the shown item equips it.
        Console.run("C interact " + ids.get(0));
        assertNotNull(user("C").getCosmetic(CosmeticCategory.PETS));
    }

    @Test
    void walkingAwayClosesAndReopenWaitsForCloseTask() {
        List<Integer> ids = open("D");
        Location at = Bukkit.getPlayerExact("D").getLocation();

        Record.clear();
        // Ten blocks along x is far enough that within 60 ticks the menu closes, with one cloud
        // per stand and each stand removed.
        Console.run("D move " + (at.getX() + 10) + " " + at.getY() + " " + at.getZ());
        Console.run("tick 60");
        assertEquals(7, count("particle CLOUD "));
        for (int id : ids) {
            assertTrue(Record.lines().contains("remove " + id + " ARMOR_STAND"));
        }
        assertNull(user("D").get3DMenu());

        // Thirty ticks after closing, the opener works again, while a right-click straight after a
        // close opens nothing until 30 more ticks pass.
        Console.run("tick 30");
        Record.clear();
        Console.run("D right-click");
        assertEquals(7, stands().size());
        Console.run("D right-click");
        Record.clear();
        // Closed a moment ago: the close task has not run yet.
        Console.run("D right-click");
        assertEquals(0, stands().size());
        Console.run("tick 30");
        Console.run("D right-click");
        assertEquals(7, stands().size());
    }

    @Test
    void backAndOpenerOnACategoryGoHomeAndOnlyTheShownMenuWatchesTheDistance() {
        List<Integer> ids = open("G");
        // Stand 3 opens a category and stand 5 goes back to the home page, whose first slot shows
        // ARROW_EFFECTS again.
        Console.run("G interact " + ids.get(3));
        Console.run("G interact " + ids.get(5));
        assertTrue(user("G").get3DMenu() instanceof HomeMenu);
        assertEquals(CosmeticCategory.ARROW_EFFECTS.getName(), helmetName(ids.get(0)));

        Console.run("G interact " + ids.get(3));
        // On a category page the opener returns to the home menu. On the home menu it closes.
        Console.run("G right-click");
        assertTrue(user("G").get3DMenu() instanceof HomeMenu);
        Console.run("G right-click");
        assertNull(user("G").get3DMenu());

        // The menus shown before are no longer watching: the one opened here stays open.
        Console.run("tick 30");
        Location at = Bukkit.getPlayerExact("G").getLocation();
        // A new menu opens 10 blocks from the earlier ones. Seventy ticks later its stand 3 still
        // opens EmotesMenu, so no earlier menu closed it by distance.
        Console.run("G move " + (at.getX() + 10) + " " + at.getY() + " " + at.getZ());
        Record.clear();
        Console.run("G right-click");
        List<Integer> again = stands();
        Console.run("tick 70");
        Console.run("G interact " + again.get(3));
        assertTrue(user("G").get3DMenu() instanceof EmotesMenu);
    }

    @Test
    void rightClickWhileOpenCloses() {
        List<Integer> ids = open("E");

        Record.clear();
        // A right-click on the open menu closes it with no ticks run: seven clouds and one remove
        // per stand.
        Console.run("E right-click");
        assertEquals(7, count("particle CLOUD "));
        assertEquals(ids.size(), count("remove "));
        assertNull(user("E").get3DMenu());
    }
}
