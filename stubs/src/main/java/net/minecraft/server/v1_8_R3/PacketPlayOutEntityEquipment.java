// Stand-in for the Minecraft server's API: shows an entity's equipment to a client (v1_8_R3).
package net.minecraft.server.v1_8_R3;

import standin.StandInPackets;

public class PacketPlayOutEntityEquipment extends StandInPackets.EntityEquipment implements Packet {

    public PacketPlayOutEntityEquipment(int entityId, int slot, ItemStack item) {
        super(entityId, slot, item);
    }
}
