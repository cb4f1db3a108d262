/*
 * Under version 1.8.8, A emotes while wearing a leather helmet and B stands 100 blocks away. B
 * must get exactly one equipment packet that puts LEATHER_HELMET on A's entity in the numeric slot
 * 4, and no slot packet for B's own inventory.
 */
package se.pelnetra.procosmetics.nms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import standin.Console;

/** 1.8.8: a player out of range is sent the owner's real helmet on its head, not an emptied own helmet slot. */
class EmoteEquipment18Test {

    @Test
    void outOfRangePlayerGetsTheOwnersHelmet() {
        // Set before boot, since the server reads it when it starts.
        System.setProperty("standin.version", "1.8.8");
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        Console.run("join B");
        Console.run("join A");
        Player a = Bukkit.getPlayerExact("A");
        a.getInventory().setHelmet(new ItemStack(Material.LEATHER_HELMET));
        EmoteEquipmentTest.moveB(a, 100);
        CosmeticCategory.EMOTES.equip("angry_villager_emote", plugin.getUserManager().getUser(a), true);
        Console.run("tick 3");
        // Version 1.8.8 prints the equipment slot as a number, 4, rather than the HEAD name used
        // by later versions.
        assertEquals(1, EmoteEquipmentTest.count("packet B PacketPlayOutEntityEquipment entityId=" + a.getEntityId() + " slot=4 item=LEATHER_HELMET"));
        assertEquals(0, EmoteEquipmentTest.count("packet B PacketPlayOutSetSlot"));
    }
}
