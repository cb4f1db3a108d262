package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.Console;
import standin.Record;

class FakeBlockTest {

    private static List<String> blockChanges() {
        return Record.lines().stream().filter(l -> l.startsWith("blockchange ")).collect(Collectors.toList());
    }

    @Test
    void temporaryBlockShownNearbyAndPutBack() {
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        Console.run("join A");
        Console.run("join B");
        Console.run("B move 200 64 0");
        Location loc = Bukkit.getPlayerExact("A").getLocation().add(2, 1, 0);
        String at = loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ();
        Material real = loc.getBlock().getType();

        Record.clear();
        plugin.getCosmeticItemSpawner().spawn(loc, new ItemStack(Material.GLOWSTONE), 3L);
        assertEquals(1, blockChanges().size());
        assertTrue(blockChanges().contains("blockchange A " + at + " GLOWSTONE"));

        Console.run("tick 59");
        assertEquals(1, blockChanges().size());
        Console.run("tick 1");
        assertTrue(blockChanges().contains("blockchange A " + at + " " + real));
        assertTrue(blockChanges().contains("blockchange B " + at + " " + real));
    }
}
