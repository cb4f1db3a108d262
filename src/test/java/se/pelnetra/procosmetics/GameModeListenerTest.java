/*
 * Switches a player with a cow pet to spectator and back. Record must show the cow removed and the
 * pet unequipped, then a cow spawned again with the same milk_cow_pet key equipped.
 */
package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;
import standin.Console;
import standin.Record;

class GameModeListenerTest {

    @Test
    void spectatorTakesCosmeticsOffAndLeavingPutsThemBack() {
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        Console.run("join A");
        User user = plugin.getUserManager().getUser(Console.server().getPlayerExact("A"));
        CosmeticCategory.PETS.equip("milk_cow_pet", user, true);
        Record.clear();
        // Record is cleared before each switch, so the remove and spawn lines found belong to that
        // switch alone.
        Console.run("A gamemode SPECTATOR");
        assertTrue(Record.lines().stream().anyMatch(l -> l.matches("remove \\d+ COW")), Record.lines().toString());
        assertFalse(user.hasCosmetic(CosmeticCategory.PETS));
        Record.clear();
        Console.run("A gamemode SURVIVAL");
        assertTrue(Record.lines().stream().anyMatch(l -> l.matches("spawn \\d+ COW .*")), Record.lines().toString());
        assertTrue(user.getCosmetic(CosmeticCategory.PETS).getCosmeticType().getKey().equals("milk_cow_pet"));
    }
}
