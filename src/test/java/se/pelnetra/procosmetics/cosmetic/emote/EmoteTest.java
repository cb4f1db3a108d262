/*
 * Checks emotes. Equipping one sends other players packets with the owner's equipment and sends
 * the owner packets for his own slot. It also plays a sound once and shows accent particles 0.4
 * above the eyes. Equipping a second emote stops the first one's particles. A second test fires
 * inventory clicks and counts inventory resends, which happen only for the helmet slot while an
 * emote is worn.
 */
package se.pelnetra.procosmetics.cosmetic.emote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;
import standin.Console;
import standin.Record;

class EmoteTest {

    /**
     * Counts the recorded lines that start with the prefix, so the prefix fixes both the kind of
     * line and its leading fields.
     */
    static long count(String prefix) {
        return Record.lines().stream().filter(l -> l.startsWith(prefix)).count();
    }

    @Test
    void framesAndAccentsPlayUntilTheNextEmoteTakesOver() {
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        Console.run("join A");
        Console.run("join B");
        Console.run("B move 3.5 64 0.5");
        Player a = Console.server().getPlayerExact("A");
        User user = plugin.getUserManager().getUser(a);
        // The accent spot is 0.4 above A's eye location. It is read before any tick runs.
        String eye = Record.xyz(a.getEyeLocation().getX(), a.getEyeLocation().getY() + 0.4, a.getEyeLocation().getZ());

        Record.clear();
        CosmeticCategory.EMOTES.equip("heart_emote", user, true);
        Console.run("tick 40");
        assertEquals(1, count("sound ENTITY_HORSE_ARMOR"), Record.lines().toString());
        assertTrue(count("packet B PacketPlayOutEntityEquipment entityId=" + a.getEntityId()) >= 35, Record.lines().toString());
        // Slot 5 of window 0, the player's own inventory, is the helmet slot. The owner keeps
        // being sent that slot while the emote runs.
        assertTrue(count("packet A PacketPlayOutSetSlot window=0 slot=5") >= 35, Record.lines().toString());
        assertEquals(2, count("particle HEART " + eye + " count=1"), Record.lines().toString());

        CosmeticCategory.EMOTES.equip("water_drop_emote", user, true);
        Record.clear();
        Console.run("tick 35");
        // Record was cleared after the switch, so any HEART line here would show the first emote
        // still playing.
        assertEquals(0, count("particle HEART"), Record.lines().toString());
        assertEquals(19, count("particle WATER_DROP"), Record.lines().toString());
        // Every water drop line carries count=10, which also sets it apart from the heart emote's
        // count=1 accents.
        assertTrue(Record.lines().stream().filter(l -> l.startsWith("particle WATER_DROP")).allMatch(l -> l.contains(" count=10 ")));
    }

    @Test
    void helmetSlotClickResendsInventoryOnlyWhileEmoting() {
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        Console.run("join C");
        Player c = Console.server().getPlayerExact("C");
        User user = plugin.getUserManager().getUser(c);
        CosmeticCategory.EMOTES.equip("counter_heart_emote", user, true);
        Record.clear();
        // Slot 5 is the helmet slot in the player inventory view and slot 6 is not, so only one of
        // the two clicks should cause a resend.
        for (int slot : new int[] {5, 6}) {
            Bukkit.getPluginManager().callEvent(new InventoryClickEvent(c.getOpenInventory(), slot, null));
        }
        assertEquals(1, count("updateinventory C"), Record.lines().toString());
        user.fullyUnequipCosmetic(CosmeticCategory.EMOTES, true);
        // With the emote removed, a helmet click must not add another resend, so the count stays
        // at 1.
        Bukkit.getPluginManager().callEvent(new InventoryClickEvent(c.getOpenInventory(), 5, null));
        assertEquals(1, count("updateinventory C"), Record.lines().toString());
    }
}
