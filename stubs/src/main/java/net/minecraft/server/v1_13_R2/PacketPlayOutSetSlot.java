// Stand-in for the Minecraft server's API: sets one slot of a window on the client (v1_13_R2).
package net.minecraft.server.v1_13_R2;

import standin.StandInPackets;

public class PacketPlayOutSetSlot extends StandInPackets.SetSlot implements Packet {

    public PacketPlayOutSetSlot(int window, int slot, ItemStack item) {
        super(window, slot, item);
    }
}
