/*
 * Exercises pet cosmetics on a test server booted once for the class and driven through Console
 * commands, with assertions on the lines Record keeps. Because the server and plugin are shared,
 * each test joins a player under its own name (Pat, Sam, Wendy). The join helper clears the
 * record, so counts start after the join. The pet helper then reaches the spawned entity through
 * the equipped PETS cosmetic. The checks cover where the pet spawns, the sound sent to its owner,
 * tossed items, following the owner, replacement and removal, blocked events and the witch's
 * equipment.
 */
package se.pelnetra.procosmetics.cosmetic.pet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.Record.lines;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;
import standin.Console;
import standin.Record;

class PetTest {

    /**
     * Set once in boot and shared by every test, so state left by one test, such as a
     * still-equipped pet, is visible to the next.
     */
    private static ProCosmetics plugin;

    @BeforeAll
    static void boot() {
        plugin = (ProCosmetics) Console.boot();
    }

    /**
     * Clears the record after the join command, so spawns and sounds from joining are never
     * counted by the caller's assertions.
     */
    private static User join(String name) {
        Console.run("join " + name);
        Record.clear();
        return plugin.getUserManager().getUser(Bukkit.getPlayerExact(name));
    }

    /**
     * Reads the entity field of the equipped AbstractPet directly, which compiles because the test
     * shares that class's package.
     */
    private static Entity pet(User user) {
        return ((AbstractPet) user.getCosmetic(CosmeticCategory.PETS)).entity;
    }

    @Test
    void wolfAndPigSpawnAtTheOwnerFollowTossItemsAndGoOnUnequip() {
        User user = join("Pat");
        CosmeticCategory.PETS.equip("bone_wolf_pet", user, true);
        Entity wolf = pet(user);
        // Pat stands at 0.5 64 0.5 after joining, so the wolf spawns on the owner's spot. After
        // the move to x=10.5, the pig spawns at 10.50.
        assertEquals("spawn " + wolf.getEntityId() + " WOLF 0.50 64.00 0.50", lines("spawn").get(0));
        assertEquals(1, lines("sound ENTITY_WOLF_AMBIENT").size());
        // The single ambient sound is addressed to the owner, Pat.
        assertTrue(lines("sound ENTITY_WOLF_AMBIENT").get(0).endsWith("to=Pat"));

        Console.run("tick 11");
        // One bone on the first update and one 10 ticks later.
        assertEquals(2, lines("spawn").stream().filter(l -> l.contains(" DROPPED_ITEM ")).count());
        Console.run("tick 20");
        // After 31 ticks in total, exactly one of the two tossed bones has been removed.
        assertEquals(1, lines("remove").stream().filter(l -> l.contains(" DROPPED_ITEM")).count());

        Console.run("Pat move 10.5 64 0.5");
        Console.run("tick 30");
        // Pat moved 10 blocks along x. Thirty ticks later the wolf must be within 3 blocks of him,
        // with 0.01 added as float slack.
        assertTrue(wolf.getLocation().distance(user.getPlayer().getLocation()) <= 3.01);

        // Cleared here so the remove count below counts only the wolf's removal on replacement.
        Record.clear();
        CosmeticCategory.PETS.equip("porkchop_pig_pet", user, true);
        assertEquals(1, lines("remove " + wolf.getEntityId() + " WOLF").size());
        Entity pig = pet(user);
        assertEquals("spawn " + pig.getEntityId() + " PIG 10.50 64.00 0.50", lines("spawn").get(0));
        Console.run("tick 1");
        // A pickup delay above 1000 ticks keeps the tossed porkchop from being picked up during
        // the test.
        assertTrue(pig.getWorld().getEntities().stream().anyMatch(e -> e instanceof Item
                && ((Item) e).getItemStack().getType() == Material.PORKCHOP && ((Item) e).getPickupDelay() > 1000));

        user.fullyUnequipCosmetic(CosmeticCategory.PETS, true);
        assertEquals(1, lines("remove " + pig.getEntityId() + " PIG").size());
    }

    @Test
    void petIsNeverTargetedAndTheSheepEatsNoGrass() {
        User user = join("Sam");
        CosmeticCategory.PETS.equip("rainbow_sheep_pet", user, true);
        Entity sheep = pet(user);
        Player player = user.getPlayer();

        // Simulates the sheep turning the block under Sam into dirt, the way eating grass would.
        // The plugin's listener is expected to cancel it.
        EntityChangeBlockEvent eat = new EntityChangeBlockEvent(sheep, player.getLocation().getBlock(), Material.DIRT.createBlockData());
        Bukkit.getPluginManager().callEvent(eat);
        assertTrue(eat.isCancelled());

        CosmeticCategory.PETS.equip("cobweb_spider_pet", user, true);
        // The player is the targeting entity and the spider pet is the target, so the cancellation
        // shows that targeting a pet is blocked.
        EntityTargetEvent target = new EntityTargetEvent(player, pet(user), EntityTargetEvent.TargetReason.CLOSEST_ENTITY);
        Bukkit.getPluginManager().callEvent(target);
        assertTrue(target.isCancelled());
        user.fullyUnequipCosmetic(CosmeticCategory.PETS, true);
    }

    @Test
    void presentWitchIsDressedAndLeavesTheSharedFlagAlone() {
        User user = join("Wendy");
        // ConfigFlags is static and shared, so its value is captured before the equip and compared
        // after it.
        boolean flag = ConfigFlags.isFlagSet();
        CosmeticCategory.PETS.equip("present_witch_pet", user, true);
        LivingEntity witch = (LivingEntity) pet(user);
        assertEquals(Material.PLAYER_HEAD, witch.getEquipment().getHelmet().getType());
        assertEquals(Material.LEATHER_BOOTS, witch.getEquipment().getBoots().getType());
        assertEquals(flag, ConfigFlags.isFlagSet());
        Console.run("tick 1");
        // The record was cleared at join, so this counts the happy-villager particles from equip
        // plus one tick.
        assertEquals(1, lines("particle VILLAGER_HAPPY").size());
        user.fullyUnequipCosmetic(CosmeticCategory.PETS, true);
    }
}
