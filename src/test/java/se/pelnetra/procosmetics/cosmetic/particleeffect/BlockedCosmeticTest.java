/*
 * Checks what happens when a cosmetic's classes fail to load. Each failed equip logs one message
 * to the plugin logger and equips nothing. An arrow effect equipped beforehand still works, and a
 * worn morph stays on when a new one fails. A handler added to the plugin logger collects message
 * texts into a list so they can be counted.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;
import standin.Console;
import standin.Record;

/** Particle effects and the status cannot load (hidden strings): listed, equip fails once per try, others go on. */
class BlockedCosmeticTest {

    @Test
    void failedEquipLogsOnceAndLeavesOtherCosmeticsWorking() {
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        List<String> log = new ArrayList<>();
        // Keeps only the message text; flush and close have nothing to do for an in-memory list.
        plugin.getLogger().addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                log.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        Console.run("join A");
        User user = plugin.getUserManager().getUser(Console.server().getPlayerExact("A"));
        // The types are still listed, 25 particle effects and 1 status, although they cannot be
        // equipped.
        assertEquals(25, CosmeticCategory.PARTICLE_EFFECTS.getTypes().size());
        assertEquals(1, CosmeticCategory.STATUSES.getTypes().size());
        CosmeticCategory.ARROW_EFFECTS.equip("smoke_arrow_effect", user, true);

        CosmeticCategory.PARTICLE_EFFECTS.equip("flame_ring", user, true);
        assertEquals(1, log.size(), log.toString());
        // The first failure is the class initializer throwing, logged as
        // ExceptionInInitializerError.
        assertTrue(log.get(0).contains("ExceptionInInitializerError"), log.toString());
        CosmeticCategory.PARTICLE_EFFECTS.equip("rain_cloud", user, true);
        CosmeticCategory.STATUSES.equip("player_tag_status", user, true);
        assertEquals(3, log.size(), log.toString());
        // The next particle effect fails with NoClassDefFoundError, which the JVM throws when a
        // class whose static initializer already failed is used again. The status fails with its
        // own ExceptionInInitializerError.
        assertTrue(log.get(1).contains("NoClassDefFoundError") && log.get(2).contains("ExceptionInInitializerError"), log.toString());
        assertFalse(user.hasCosmetic(CosmeticCategory.PARTICLE_EFFECTS) || user.hasCosmetic(CosmeticCategory.STATUSES));

        Record.clear();
        Console.run("A shoot");
        Console.run("tick 3");
        // The smoke arrow gives one SMOKE_LARGE line per tick, 3 over 3 ticks, and no other
        // particle lines appear.
        assertEquals(3, Record.lines().stream().filter(l -> l.startsWith("particle SMOKE_LARGE")).count(), Record.lines().toString());
        assertEquals(3, Record.lines().stream().filter(l -> l.startsWith("particle")).count(), Record.lines().toString());

        // What was worn stays worn when the new cosmetic cannot load.
        CosmeticCategory.MORPHS.equip("pig_morph", user, true);
        // The failed equip does not unequip the pig morph first.
        CosmeticCategory.MORPHS.equip("blaze_morph", user, true);
        assertEquals("pig_morph", user.getCosmetic(CosmeticCategory.MORPHS).getCosmeticType().getKey());
    }
}
