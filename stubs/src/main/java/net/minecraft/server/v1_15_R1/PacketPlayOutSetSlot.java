// Stand-in for the Minecraft server's API: sets one slot of a window on the client (v1_15_R1).
package net.minecraft.server.v1_15_R1;

import standin.StandInPackets;

public class PacketPlayOutSetSlot extends StandInPackets.SetSlot implements Packet {

    public PacketPlayOutSetSlot(int window, int slot, ItemStack item) {
        super(window, slot, item);
    }
}
