/*
 * Sends helmet packets for one player through the 1.8 server connection. onHelmetUpdate rebuilds
 * two cached packets from the new item: an entity-equipment packet for entityId and a set-slot
 * packet for the player's own inventory. onViewerAdded later replays them, while updateViewer
 * sends a fresh equipment packet at once. The cached packets, entityId and playerId come from
 * EquipmentPacketSender.
 */
package se.pelnetra.procosmetics.v1_8;

import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_8_R3.PacketPlayOutSetSlot;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.EquipmentPacketSender;

public class NMSEquipment extends EquipmentPacketSender {
    public NMSEquipment(Player player, boolean start) {
        super(player, start);
    }

    @Override
    public void onViewerAdded(Player player) {
        // getModeCode gives 57 while Particle's shared mode is 0, and 0 for any other mode.
        int flag = Particle.getModeCode();
        // A null player gets nothing.
        if (player != null) {
            PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
            // The equipment packet goes only to viewers other than the tracked player.
            if (!player.getUniqueId().equals(playerId)) {
                connection.sendPacket((Packet) equipmentPacket);
                // With mode 0 the flag is 57, so another viewer stops after the equipment packet;
                // with any other mode it falls through and also gets the set-slot packet.
                if (flag != 0) {
                    return;
                }
            }
            connection.sendPacket((Packet) slotPacket);
        }

    }

    @Override
    public void updateViewer(Player player, ItemStack it) {
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(entityId, 4, CraftItemStack.asNMSCopy(it)));
    }

    @Override
    public void onHelmetUpdate(ItemStack it) {
        net.minecraft.server.v1_8_R3.ItemStack is = CraftItemStack.asNMSCopy(it);
        equipmentPacket = new PacketPlayOutEntityEquipment(entityId, 4, is);
        // Window 0 is the player's own inventory, where slot 5 is the helmet; equipment slot 4
        // above is also the helmet, so both packets show the same item.
        slotPacket = new PacketPlayOutSetSlot(0, 5, is);
    }
}
