/*
 * Equips a cow pet for user A, then a pig pet on the same server, and checks the result. The cow
 * must be removed and a pig spawned. Exactly one chat line must reach A, and the PETS category
 * must then hold porkchop_pig_pet.
 */
package se.pelnetra.procosmetics.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import standin.Console;
import standin.Record;

class UserTest {

    /**
     * Shared by every test in the class and set once in boot, so equipped cosmetics carry over
     * between tests.
     */
    private static User user;

    @BeforeAll
    static void boot() {
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        Console.run("join A");
        user = plugin.getUserManager().getUser(Console.server().getPlayerExact("A"));
    }

    @Test
    void equipReplacesThePreviousCosmeticOfTheCategory() {
        CosmeticCategory.PETS.equip("milk_cow_pet", user, true);
        // Cleared after the cow's equip, so the lines below cover only the replacement.
        Record.clear();
        CosmeticCategory.PETS.equip("porkchop_pig_pet", user, false);
        assertTrue(Record.lines().stream().anyMatch(l -> l.matches("remove \\d+ COW")), Record.lines().toString());
        assertTrue(Record.lines().stream().anyMatch(l -> l.matches("spawn \\d+ PIG .*")), Record.lines().toString());
        // With false as the third argument, exactly one chat line addressed to A is recorded for
        // the replacement.
        assertEquals(1, Record.lines().stream().filter(l -> l.startsWith("chat A:")).count(), Record.lines().toString());
        assertEquals("porkchop_pig_pet", user.getCosmetic(CosmeticCategory.PETS).getCosmeticType().getKey());
    }
}
