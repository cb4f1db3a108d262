/*
 * Equips a cow pet and toggles vanish. vanish on unequips the pet and vanish off spawns a cow
 * again. The cmivanish command removes the cow and leaves the pet unequipped.
 */
package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;
import standin.Console;
import standin.Record;

class VanishListenerTest {

    @Test
    void essentialsVanishTakesOffAndPutsBackCmiVanishTakesOff() {
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        Console.run("join A");
        User user = plugin.getUserManager().getUser(Console.server().getPlayerExact("A"));
        CosmeticCategory.PETS.equip("milk_cow_pet", user, true);
        Console.run("A vanish on");
        assertFalse(user.hasCosmetic(CosmeticCategory.PETS));
        // Record is cleared before each step, so each pattern matches only that step's lines.
        Record.clear();
        Console.run("A vanish off");
        assertTrue(Record.lines().stream().anyMatch(l -> l.matches("spawn \\d+ COW .*")), Record.lines().toString());
        Record.clear();
        Console.run("A cmivanish");
        assertTrue(Record.lines().stream().anyMatch(l -> l.matches("remove \\d+ COW")), Record.lines().toString());
        assertFalse(user.hasCosmetic(CosmeticCategory.PETS));
    }
}
