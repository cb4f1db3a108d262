/*
 * Checks miniatures, each shown as one armor stand. On equip the stand is spawned and dressed. On
 * each tick it is moved beside the owner and may emit its effect. Equipping another miniature or
 * unequipping removes the stand, and after that it gets no more moves or particles. The plugin is
 * booted once for the class, and the helpers clear or read Record so each check sees only what
 * followed.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.Record.lines;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;
import standin.Console;
import standin.Record;

class MiniatureTest {

    private static ProCosmetics plugin;

    @BeforeAll
    static void boot() {
        plugin = (ProCosmetics) Console.boot();
    }

    private static User join(String name) {
        // Record is cleared after the join, so only output from the equip that follows is seen.
        Console.run("join " + name);
        Record.clear();
        return plugin.getUserManager().getUser(Bukkit.getPlayerExact(name));
    }

    /** The id of the one armor stand spawned since the last clear. */
    private static String standId() {
        // Field 1 of a "spawn ID ARMOR_STAND ..." line is the entity id that later equip, move and
        // remove lines carry. The assert fails the test if zero or several stands spawned.
        List<String> spawns = lines("spawn").stream().filter(l -> l.contains(" ARMOR_STAND ")).collect(Collectors.toList());
        assertEquals(1, spawns.size());
        return spawns.get(0).split(" ")[1];
    }

    @Test
    void boneAndSnowballStandsWearTheirItemsFollowTheOwnerAndShowTheirEffect() {
        User user = join("Mia");
        CosmeticCategory.MINIATURES.equip("bone_miniature", user, true);
        String bone = standId();
        assertTrue(lines("equip " + bone + " hand ").get(0).contains("BONE"));
        assertTrue(lines("equip " + bone + " helmet ").get(0).contains("PLAYER_HEAD"));
        // The chestplate is dyed with RGB 255, 220, 130.
        assertTrue(lines("equip " + bone + " chestplate ").get(0).contains("Color(255,220,130)"));
        assertEquals(1, lines("equip " + bone + " boots ").size());

        Record.clear();
        Console.run("Mia move 5 64 5");
        // Two ticks give two moves to the same spot because the owner stays put.
        Console.run("tick 2");
        // Beside the owner, on the right of one facing +Z.
        assertEquals(2, lines("move " + bone + " ARMOR_STAND 4.20 64.00 5.00").size());
        assertTrue(lines("particle").isEmpty());

        Record.clear();
        CosmeticCategory.MINIATURES.equip("snowball_miniature", user, true);
        // Equipping the snowball removes the bone stand at once, before any tick.
        assertEquals(1, lines("remove " + bone + " ARMOR_STAND").size());
        String snowball = standId();
        assertTrue(lines("equip " + snowball + " hand ").get(0).contains("SNOWBALL"));
        Console.run("tick 16");
        // A ring of 8 at the first update and again 15 ticks later.
        assertEquals(16, lines("particle SNOW_SHOVEL").size());

        Record.clear();
        user.fullyUnequipCosmetic(CosmeticCategory.MINIATURES, true);
        Console.run("tick 20");
        // The snowball stand is removed once and then gets no moves or particles over 20 ticks.
        assertEquals(1, lines("remove " + snowball + " ARMOR_STAND").size());
        assertTrue(lines("move " + snowball).isEmpty());
        assertTrue(lines("particle").isEmpty());
    }

    @Test
    void eggBasketHoldsItsHeadAndLeavesTheSharedFlagAlone() {
        User user = join("Eve");
        // The shared flag is read before equipping, so the check can show the egg basket did not
        // change it.
        boolean flag = ConfigFlags.isFlagSet();
        CosmeticCategory.MINIATURES.equip("egg_basket_miniature", user, true);
        assertTrue(lines("equip " + standId() + " hand ").get(0).contains("PLAYER_HEAD"));
        assertEquals(flag, ConfigFlags.isFlagSet());
        user.fullyUnequipCosmetic(CosmeticCategory.MINIATURES, true);
    }
}
