/*
 * Equips a cow pet, lets two ticks pass, then shuts the server down and expects a cow removal
 * among the lines recorded after the clear.
 */
package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import standin.Console;
import standin.Record;

class PluginStopTest {

    @Test
    void stoppingTakesEveryonesCosmeticsOff() {
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        Console.run("join A");
        CosmeticCategory.PETS.equip("milk_cow_pet", plugin.getUserManager().getUser(Console.server().getPlayerExact("A")), true);
        Console.run("tick 2");
        Record.clear();
        Console.shutdown();
        assertTrue(Record.lines().stream().anyMatch(l -> l.matches("remove \\d+ COW")), Record.lines().toString());
    }
}
