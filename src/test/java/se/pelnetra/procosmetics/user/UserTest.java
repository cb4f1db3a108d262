package se.pelnetra.procosmetics.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.gadget.GadgetType;
import standin.Console;
import standin.Record;

class UserTest {

    private static User user;

    @BeforeAll
    static void boot() {
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        Console.run("join A");
        user = plugin.getUserManager().getUser(Console.server().getPlayerExact("A"));
    }

    @Test
    void cooldownEndsAfterItsSeconds() {
        GadgetType type = GadgetType.getTypes().iterator().next();
        user.setCooldown(type, 2);
        Console.run("tick 39");
        assertTrue(user.getCooldown(type) > 0);
        Console.run("tick 1");
        assertEquals(-1, user.getCooldown(type));
    }

    @Test
    void equipReplacesThePreviousCosmeticOfTheCategory() {
        CosmeticCategory.PETS.equip("milk_cow_pet", user, true);
        Record.clear();
        CosmeticCategory.PETS.equip("porkchop_pig_pet", user, false);
        assertTrue(Record.lines().stream().anyMatch(l -> l.matches("remove \\d+ COW")), Record.lines().toString());
        assertTrue(Record.lines().stream().anyMatch(l -> l.matches("spawn \\d+ PIG .*")), Record.lines().toString());
        assertEquals(1, Record.lines().stream().filter(l -> l.startsWith("chat A:")).count(), Record.lines().toString());
        assertEquals("porkchop_pig_pet", user.getCosmetic(CosmeticCategory.PETS).getCosmeticType().getKey());
    }

    @Test
    void cosmeticWhoseClassCannotLoadLeavesOthersWorking() {
        CosmeticCategory.STATUSES.equip(CosmeticCategory.STATUSES.getTypes().get(0).getKey(), user, true);
        assertFalse(user.hasCosmetic(CosmeticCategory.STATUSES));
        CosmeticCategory.PETS.equip("milk_cow_pet", user, true);
        assertTrue(user.hasCosmetic(CosmeticCategory.PETS));
    }

    @Test
    void movingOnlyInTheTickAfterAMove() {
        Console.run("tick 1");
        Console.run("A move 1 64 0");
        Console.run("tick 1");
        assertTrue(user.isMoving());
        Console.run("tick 1");
        assertFalse(user.isMoving());
    }
}
