/*
 * Sends the owner's helmet as packets on 1.15 servers. onHelmetUpdate builds two packets: an
 * entity equipment packet for other players and a set-slot packet for the owner. onViewerAdded
 * sends whichever packet fits the viewer, so it uses the packets from the last onHelmetUpdate.
 * updateViewer builds and sends a fresh equipment packet.
 */
package se.pelnetra.procosmetics.v1_15;

import net.minecraft.server.v1_15_R1.EnumItemSlot;
import net.minecraft.server.v1_15_R1.Packet;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_15_R1.PacketPlayOutSetSlot;
import net.minecraft.server.v1_15_R1.PlayerConnection;

import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_15_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.EquipmentPacketSender;

public class NMSEquipment extends EquipmentPacketSender {

    public NMSEquipment(Player player, boolean start) {
        super(player, start);
    }

    @Override
    public void onViewerAdded(Player viewer) {
        // A null viewer gets nothing.
        if(viewer != null) {
            PlayerConnection connection = ((CraftPlayer)viewer).getHandle().playerConnection;

            // Viewers other than the owner get only the equipment packet for the owner's entity.
            if(!viewer.getUniqueId().equals(playerId)) {
                connection.sendPacket((Packet) equipmentPacket);
                return;
            }

            connection.sendPacket((Packet) slotPacket);
        }
    }

    /**
     * Sends the packet at once without storing it; a null viewer throws here.
     */
    @Override
    public void updateViewer(Player viewer, ItemStack item) {
        ((CraftPlayer)viewer)
                .getHandle()
                .playerConnection
                .sendPacket(new PacketPlayOutEntityEquipment(entityId, EnumItemSlot.HEAD,
                        CraftItemStack.asNMSCopy(item)));
    }

    @Override
    public void onHelmetUpdate(ItemStack helmet) {
        net.minecraft.server.v1_15_R1.ItemStack is = CraftItemStack.asNMSCopy(helmet);

        equipmentPacket = new PacketPlayOutEntityEquipment(entityId, EnumItemSlot.HEAD, is);
        // Window 0 is the player's own inventory, and slot 5 is its helmet slot.
        slotPacket = new PacketPlayOutSetSlot(0, 5, is);
    }
}
