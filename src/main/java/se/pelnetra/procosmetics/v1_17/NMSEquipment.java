/*
 * Builds and sends the packets that show an item on a player's head on a 1.17 server.
 * onHelmetUpdate turns the item into one server item copy and stores two packets in inherited
 * fields: an entity equipment packet for the head slot of entityId, and a set-slot packet for the
 * owner's own inventory. onViewerAdded later sends whichever of the two fits the viewer, so it
 * sends what the last onHelmetUpdate built.
 */
package se.pelnetra.procosmetics.v1_17;

import com.mojang.datafixers.util.Pair;

import java.util.Collections;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.PacketPlayOutEntityEquipment;
import net.minecraft.network.protocol.game.PacketPlayOutSetSlot;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.entity.EnumItemSlot;

import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_17_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.EquipmentPacketSender;

public class NMSEquipment extends EquipmentPacketSender {

    public NMSEquipment(Player player, boolean start) {
        super(player, start);
    }

    @Override
    public void onViewerAdded(Player player) {
        if (player != null) {
            PlayerConnection connection = ((CraftPlayer) player).getHandle().b;

            // Viewers other than the owner see the helmet only through the entity equipment packet.
            if (!player.getUniqueId().equals(playerId)) {
                connection.sendPacket((Packet) equipmentPacket);
                return;
            }

            connection.sendPacket((Packet) slotPacket);
        }
    }

    @Override
    public void updateViewer(Player player, ItemStack item) {
        PlayerConnection connection = ((CraftPlayer) player).getHandle().b;
        // A fresh packet is built for this one viewer, and equipmentPacket and slotPacket keep the
        // item from the last onHelmetUpdate.
        connection.sendPacket(new PacketPlayOutEntityEquipment(entityId,
                Collections.singletonList(new Pair<>(EnumItemSlot.HEAD, CraftItemStack.asNMSCopy(item)))));
    }

    @Override
    public void onHelmetUpdate(ItemStack itemStack) {
        // One converted copy feeds both packets, so the owner and the other viewers are sent the
        // same item.
        net.minecraft.world.item.ItemStack stack = CraftItemStack.asNMSCopy(itemStack);

        equipmentPacket = new PacketPlayOutEntityEquipment(entityId, Collections.singletonList(new Pair<>(EnumItemSlot.HEAD, stack)));
        // Window 0 is the player's own inventory, with state id 0, and slot 5 there is the head armour slot.
        slotPacket = new PacketPlayOutSetSlot(0, 0, 5, stack);
    }
}
