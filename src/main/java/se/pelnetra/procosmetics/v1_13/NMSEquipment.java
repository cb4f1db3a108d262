/*
 * Sends a player's helmet to other clients as packets, using the 1.13 server internals.
 * onHelmetUpdate converts the helmet once and caches an equipment packet and a set-slot packet,
 * onViewerAdded replays the cached pair, and updateViewer builds a one-off equipment packet
 * instead.
 */
package se.pelnetra.procosmetics.v1_13;

import net.minecraft.server.v1_13_R2.EnumItemSlot;
import net.minecraft.server.v1_13_R2.Packet;
import net.minecraft.server.v1_13_R2.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_13_R2.PacketPlayOutSetSlot;
import net.minecraft.server.v1_13_R2.PlayerConnection;

import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.EquipmentPacketSender;

/**
 * Sends the helmet packets built by onHelmetUpdate to viewers; equipmentPacket and slotPacket
 * hold the most recently built pair.
 */
public class NMSEquipment extends EquipmentPacketSender {

    public NMSEquipment(Player player, boolean start) {
        super(player, start);
    }

    @Override
    public void onViewerAdded(Player viewer) {
        int guard = NBTItemStack.getFallbackGuard();
        if (viewer != null) {

            PlayerConnection connection = ((CraftPlayer) viewer).getHandle().playerConnection;
            // A viewer other than the wearer, matched by UUID against playerId, gets the equipment
            // packet; when guard is 0 they stop there, otherwise they also get the set-slot
            // packet.
            if (!viewer.getUniqueId().equals(playerId)) {
                connection.sendPacket((Packet) equipmentPacket);
                if (guard == 0) {
                    return;
                }
            }

            // The wearer always reaches this line, so the wearer's client gets the helmet placed
            // in its own inventory.
            connection.sendPacket((Packet) slotPacket);
        }
    }

    @Override
    public void updateViewer(Player viewer, ItemStack helmet) {
        ((CraftPlayer) viewer).getHandle().playerConnection
                .sendPacket(new PacketPlayOutEntityEquipment(entityId, EnumItemSlot.HEAD, CraftItemStack.asNMSCopy(helmet)));
    }

    @Override
    public void onHelmetUpdate(ItemStack helmet) {
        net.minecraft.server.v1_13_R2.ItemStack
                nmsHelm = CraftItemStack.asNMSCopy(helmet);
        this.equipmentPacket = new PacketPlayOutEntityEquipment(entityId, EnumItemSlot.HEAD, nmsHelm);
        // Window 0 is the player's own inventory and slot 5 is its head armour slot; both packets
        // share the one converted stack.
        this.slotPacket = new PacketPlayOutSetSlot(0, 5, nmsHelm);
    }
}
