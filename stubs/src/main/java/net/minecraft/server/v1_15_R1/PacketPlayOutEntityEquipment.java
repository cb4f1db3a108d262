// Stand-in for the Minecraft server's API: shows an entity's equipment to a client (v1_15_R1).
package net.minecraft.server.v1_15_R1;

import standin.StandInPackets;

public class PacketPlayOutEntityEquipment extends StandInPackets.EntityEquipment implements Packet {

    public PacketPlayOutEntityEquipment(int entityId, EnumItemSlot slot, ItemStack item) {
        super(entityId, slot, item);
    }
}
