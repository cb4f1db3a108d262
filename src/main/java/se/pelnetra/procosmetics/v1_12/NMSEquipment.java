/*
 * Sends a player's helmet to viewers as NMS 1.12 packets. onHelmetUpdate makes an NMS copy of the
 * item and caches two packets: an equipment packet for other viewers and a set-slot packet for the
 * wearer's own inventory. onViewerAdded sends those cached packets to a new viewer. updateViewer
 * builds a fresh equipment packet for one viewer and leaves the cache alone.
 */
package se.pelnetra.procosmetics.v1_12;

import net.minecraft.server.v1_12_R1.EnumItemSlot;
import net.minecraft.server.v1_12_R1.Packet;
import net.minecraft.server.v1_12_R1.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_12_R1.PacketPlayOutSetSlot;
import net.minecraft.server.v1_12_R1.PlayerConnection;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.EquipmentPacketSender;

public class NMSEquipment extends EquipmentPacketSender {

   public NMSEquipment(Player player, boolean start) {
      super(player, start);
   }

   @Override
   public void onViewerAdded(Player viewer) {
      String[] guardTokens = NBTItemStack.getGuardTokens();
      
      if (viewer != null) {
         PlayerConnection connection = ((CraftPlayer)viewer).getHandle().playerConnection;
         
         // Other players get the equipment packet. The wearer gets only the slot packet, and other
         // players also get it unless the token array is null.
         if (!viewer.getUniqueId().equals(this.playerId)) {
            connection.sendPacket((Packet) this.equipmentPacket);
            if (guardTokens == null) {
            	return;
            }
         }
         
         connection.sendPacket((Packet) this.slotPacket);
      }
   }

   @Override
   public void updateViewer(Player viewer, ItemStack itemStack) {
      PlayerConnection connection = ((CraftPlayer)viewer).getHandle().playerConnection;
      connection.sendPacket(new PacketPlayOutEntityEquipment(this.entityId, EnumItemSlot.HEAD, CraftItemStack.asNMSCopy(itemStack)));
   }

   @Override
   public void onHelmetUpdate(ItemStack itemStack) {
      net.minecraft.server.v1_12_R1.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);
      this.equipmentPacket = new PacketPlayOutEntityEquipment(this.entityId, EnumItemSlot.HEAD, nmsItemStack);
      // Window 0 is the player inventory, where slot 5 is the helmet slot, so the wearer sees the
      // item in their own head slot.
      this.slotPacket = new PacketPlayOutSetSlot(0, 5, nmsItemStack);
   }
}
