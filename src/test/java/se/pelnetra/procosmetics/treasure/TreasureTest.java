/*
 * Checks a treasure-chest opening started by right-click. Without a key, nothing happens and
 * nothing is logged. After one key is granted, the opening begins: the block at 8 63 8 turns to
 * air, armor stand 1 is removed and player entity 2 moves to 8.50 63.20 8.50. An
 * ExceptionInInitializerError is then logged, and the player still holds one key.
 */
package se.pelnetra.procosmetics.treasure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import standin.Console;
import standin.Record;

class TreasureTest {

    @Test
    void anOpeningNeedsAKeyAndStopsWhereTheHologramCannotLoad() {
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        List<Throwable> logged = new ArrayList<>();
        // Stores getThrown of every log record, which is null for records without an exception, so
        // isEmpty means nothing was logged at all.
        Bukkit.getLogger().addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getThrown());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        Console.run("join Alex");
        Console.run("Alex move 8.5 64 6.5 0 45");
        Record.clear();

        Console.run("Alex right-click");
        Console.run("tick 20");
        // With no key, 20 ticks pass without the block at 8 63 8 being cleared.
        assertFalse(Record.lines().contains("block 8 63 8 AIR"));
        assertTrue(logged.isEmpty());

        User user = plugin.getUserManager().getUser(Bukkit.getPlayerExact("Alex"));
        // Takes the first loaded treasure. iterator().next() throws NoSuchElementException if none
        // is loaded.
        Treasure treasure = plugin.getTreasureChestManager().getTreasures().iterator().next();
        user.setTreasureKeys(treasure, 1);
        Console.run("Alex right-click");

        List<String> lines = Record.lines();
        assertTrue(lines.contains("block 8 63 8 AIR"));
        assertTrue(lines.contains("remove 1 ARMOR_STAND"));
        // 8.50 and 8.50 are the centre of block column 8, 8, just above the cleared block.
        assertTrue(lines.contains("move 2 PLAYER 8.50 63.20 8.50"));
        assertTrue(logged.get(0) instanceof ExceptionInInitializerError);
        // The key count is still 1 after the opening.
        assertEquals(1, user.getTreasureKeys().get(treasure));
    }
}
