/*
 * Checks emote helmet frames under the default version and provides the helpers that the versioned
 * test classes call. equipEmote boots the server, joins A and B, gives A a leather helmet and puts
 * B 5 blocks away. It then clears the record, equips an emote and ticks 3 times. assertFramesSent
 * checks that the owner's own helmet slot and the viewer's view of A's head both get frames. The
 * main test then moves B out of range and back, unequips the emote, and expects the real helmet to
 * return once to each player and no packets afterwards.
 */
package se.pelnetra.procosmetics.nms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;
import standin.Console;
import standin.Record;

/** Emote helmet frames on 1.13.2 (the default version). */
class EmoteEquipmentTest {

    /** Boots, joins A (wearing a leather helmet) and B 5 blocks away, equips an emote for A and ticks 3. */
    static User equipEmote() {
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        Console.run("join A");
        Console.run("join B");
        Player a = Bukkit.getPlayerExact("A");
        a.getInventory().setHelmet(new ItemStack(Material.LEATHER_HELMET));
        moveB(a, 5);
        User user = plugin.getUserManager().getUser(a);
        // Cleared after setHelmet and the move, so counts cover only what the emote sends.
        Record.clear();
        CosmeticCategory.EMOTES.equip("angry_villager_emote", user, true);
        Console.run("tick 3");
        return user;
    }

    static void moveB(Player a, double dx) {
        // Places B dx blocks along x from A at the same y and z. For example, A at x=0.5 with dx=5
        // puts B at x=5.5.
        Console.run("B move " + (a.getLocation().getX() + dx) + " " + a.getLocation().getY() + " " + a.getLocation().getZ());
    }

    static long count(String prefix) {
        // Matches by prefix, so the item text after the given part may be anything.
        return Record.lines().stream().filter(line -> line.startsWith(prefix)).count();
    }

    /** The owner gets the frame in its helmet slot, B the frame on A's head and never a slot packet. */
    static void assertFramesSent(Player a, String headSlot) {
        // Window 0 is the player's own inventory, where slot 5 is the helmet slot.
        assertTrue(count("packet A PacketPlayOutSetSlot window=0 slot=5 item=") > 0, "owner slot packet");
        assertTrue(count("packet B PacketPlayOutEntityEquipment entityId=" + a.getEntityId() + " " + headSlot) > 0, "viewer equipment packet");
        assertEquals(0, count("packet B PacketPlayOutSetSlot"));
    }

    @Test
    void framesGoToOwnerAndViewerAndTheRealHelmetReturnsOnLeavingAndUnequip() {
        User user = equipEmote();
        Player a = user.getPlayer();
        assertFramesSent(a, "slot=HEAD item=");

        moveB(a, 100);
        Record.clear();
        Console.run("tick 60");
        // Once B is 100 blocks away, 60 ticks produce exactly one packet showing A's real helmet,
        // not one per frame.
        assertEquals(1, count("packet B PacketPlayOutEntityEquipment entityId=" + a.getEntityId() + " slot=HEAD item=LEATHER_HELMET"));

        moveB(a, 5);
        // Ticks before the clear, so frames sent after B's return are not counted in the unequip
        // check.
        Console.run("tick 60");
        Record.clear();
        user.fullyUnequipCosmetic(CosmeticCategory.EMOTES, true);
        assertEquals(1, count("packet A PacketPlayOutSetSlot window=0 slot=5 item=LEATHER_HELMET"));
        // Unequipping restores the real helmet once in the owner's slot and once on A's head for
        // B.
        assertEquals(1, count("packet B PacketPlayOutEntityEquipment entityId=" + a.getEntityId() + " slot=HEAD item=LEATHER_HELMET"));

        Record.clear();
        Console.run("tick 120");
        // After unequip, 120 ticks must produce no packet at all, so the frames stop.
        assertEquals(0, count("packet "));
    }
}
