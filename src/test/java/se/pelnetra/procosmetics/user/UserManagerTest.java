/*
 * Checks that quitting removes the user's equipped pet entity, a cow here, and that the user
 * manager no longer returns a User for that player. A failing match prints every recorded line.
 */
package se.pelnetra.procosmetics.user;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import standin.Console;
import standin.Record;

class UserManagerTest {

    @Test
    void quitUnequipsAndDropsTheUser() {
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        Console.run("join A");
        Player player = Console.server().getPlayerExact("A");
        User user = plugin.getUserManager().getUser(player);
        assertNotNull(user);
        CosmeticCategory.PETS.equip("milk_cow_pet", user, true);
        Record.clear();
        Console.run("quit A");
        // The pattern accepts any entity id, since the cow's id is not fixed.
        assertTrue(Record.lines().stream().anyMatch(l -> l.matches("remove \\d+ COW")), Record.lines().toString());
        assertNull(plugin.getUserManager().getUser(player));
    }
}
