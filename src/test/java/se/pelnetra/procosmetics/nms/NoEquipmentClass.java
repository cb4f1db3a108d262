package se.pelnetra.procosmetics.nms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import standin.Console;

/** A version with no NMSEquipment: the enable log says so once, and equipping an emote fails naming the version. */
abstract class NoEquipmentClass {

    private final String version;
    private final String folder;

    NoEquipmentClass(String version, String folder) {
        this.version = version;
        this.folder = folder;
    }

    @Test
    void enableLogNamesTheMissingClassAndEmotesFail() {
        System.setProperty("standin.version", version);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        ProCosmetics plugin;
        try {
            plugin = (ProCosmetics) Console.boot();
        } finally {
            System.setOut(out);
        }
        assertEquals(1, log.toString().split("No equipment class", -1).length - 1, log.toString());
        assertTrue(log.toString().contains(folder));

        Console.run("join A");
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> CosmeticCategory.EMOTES.equip("angry_villager_emote",
                plugin.getUserManager().getUser(Bukkit.getPlayer("A")), true));
        assertTrue(e.getMessage().contains(folder));
    }
}
