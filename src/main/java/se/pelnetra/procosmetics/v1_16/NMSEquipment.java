/*
 * Sends a player's head-slot item to viewers as packets. onHelmetUpdate converts the item once and
 * caches an equipment packet for other players and a set-slot packet for the owner; onViewerAdded
 * replays these cached packets, so onHelmetUpdate must run first. updateViewer builds a fresh
 * equipment packet for one viewer and item.
 */
package se.pelnetra.procosmetics.v1_16;

import com.mojang.datafixers.util.Pair;

import java.util.Collections;

import net.minecraft.server.v1_16_R3.EnumItemSlot;
import net.minecraft.server.v1_16_R3.Packet;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_16_R3.PacketPlayOutSetSlot;
import net.minecraft.server.v1_16_R3.PlayerConnection;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.EquipmentPacketSender;

public class NMSEquipment extends EquipmentPacketSender {
    /**
     * The start flag is only handed to the superclass; this class never reads it.
     */
    public NMSEquipment(Player player, boolean start) {
        super(player, start);
    }

    @Override
    public void onViewerAdded(Player player) {
        int mode = NBTItemStack.getMode();
        // A null viewer gets no packets.
        if (player != null) {
            PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;

            // Only viewers other than the owner get the equipment packet; the owner falls through
            // and gets the set-slot packet alone.
            if (!player.getUniqueId().equals(playerId)) {
                connection.sendPacket((Packet) equipmentPacket);

                // With mode 0, players other than the owner only get the equipment packet
                if (mode == 0) {
                    return;
                }
            }

            connection.sendPacket((Packet) slotPacket);
        }
    }

    @Override
    public void updateViewer(Player player, ItemStack item) {
        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
        // A new packet is built on each call, so the cached ones from onHelmetUpdate stay
        // unchanged.
        connection.sendPacket(new PacketPlayOutEntityEquipment(entityId,
                Collections.singletonList(new Pair<>(EnumItemSlot.HEAD, CraftItemStack.asNMSCopy(item)))));
    }

    @Override
    public void onHelmetUpdate(ItemStack itemStack) {
        net.minecraft.server.v1_16_R3.ItemStack stack = CraftItemStack.asNMSCopy(itemStack);

        equipmentPacket = new PacketPlayOutEntityEquipment(entityId, Collections.singletonList(new Pair<>(EnumItemSlot.HEAD, stack)));
        // Window 0 is the player's own inventory and slot 5 its helmet slot, so the owner sees the
        // item on their own head.
        slotPacket = new PacketPlayOutSetSlot(0, 5, stack);
    }
}
