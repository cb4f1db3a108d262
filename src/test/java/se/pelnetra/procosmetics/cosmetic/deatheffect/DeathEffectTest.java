/*
 * Checks death effects on the server run through Console: a player joins, equips a flame death
 * effect and dies at two positions. After each death the recorded particle lines are counted at
 * the spot where the player died. A heart effect then replaces the flame, and one more death
 * checks that the hearts scatter around that spot. Record is cleared right before each death, so
 * each count covers only that death.
 */
package se.pelnetra.procosmetics.cosmetic.deatheffect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;
import standin.Console;
import standin.Record;

class DeathEffectTest {

    /**
     * Keeps the recorded lines that begin with "particle " followed by the prefix. With an empty
     * prefix it returns every particle line, which lets a check show that nothing beyond the
     * expected particles was emitted.
     */
    static List<String> particles(String prefix) {
        return Record.lines().stream().filter(l -> l.startsWith("particle " + prefix)).collect(Collectors.toList());
    }

    @Test
    void effectPlaysWhereOwnerDiesAndStaysForNextDeath() {
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        Console.run("join A");
        User user = plugin.getUserManager().getUser(Console.server().getPlayerExact("A"));
        CosmeticCategory.DEATH_EFFECTS.equip("flame_death_effect", user, true);
        for (double x : new double[] {5.5, -7.5}) {
            Console.run("A move " + x + " 64 3.5");
            Record.clear();
            Console.run("A die");
            // The effect is expected one block above the feet, so a death at x 5.5, y 64, z 3.5 is
            // checked at 5.5, 65, 3.5.
            String at = Record.xyz(x, 65, 3.5);
            assertEquals(1, particles("LAVA " + at + " count=2").size(), Record.lines().toString());
            assertEquals(30, particles("FLAME " + at + " count=0").size(), Record.lines().toString());
            // 31 is the one LAVA line plus the 30 FLAME lines, so no other particle was emitted
            // for this death.
            assertEquals(31, particles("").size(), Record.lines().toString());
        }
        assertTrue(user.hasCosmetic(CosmeticCategory.DEATH_EFFECTS));

        CosmeticCategory.DEATH_EFFECTS.equip("heart_death_effect", user, true);
        Record.clear();
        Console.run("A die");
        List<String> hearts = particles("HEART ");
        assertEquals(8, hearts.size(), Record.lines().toString());
        for (String heart : hearts) {
            String[] xyz = heart.split(" ");
            // Fields 2 to 4 of a "particle HEART x y z ..." line are its coordinates. Each heart
            // must lie within about one block of x -7.5, y 64, z 3.5, the last spot the player
            // moved to.
            assertTrue(Math.abs(Double.parseDouble(xyz[2]) + 7.5) <= 1.01 && Math.abs(Double.parseDouble(xyz[3]) - 64) <= 1.01
                    && Math.abs(Double.parseDouble(xyz[4]) - 3.5) <= 1.01, heart);
        }
    }
}
