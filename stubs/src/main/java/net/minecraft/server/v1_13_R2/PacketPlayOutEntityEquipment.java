// Stand-in for the Minecraft server's API: shows an entity's equipment to a client (v1_13_R2).
package net.minecraft.server.v1_13_R2;

import standin.StandInPackets;

public class PacketPlayOutEntityEquipment extends StandInPackets.EntityEquipment implements Packet {

    public PacketPlayOutEntityEquipment(int entityId, EnumItemSlot slot, ItemStack item) {
        super(entityId, slot, item);
    }
}
