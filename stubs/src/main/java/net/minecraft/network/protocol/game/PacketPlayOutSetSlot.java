// Stand-in for the Minecraft server's API: sets one slot of a window on the client (v1_17_R1). The stand-in's client
// keeps no window state, so the state id is not kept.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;
import standin.StandInPackets;

public class PacketPlayOutSetSlot extends StandInPackets.SetSlot implements Packet {

    public PacketPlayOutSetSlot(int window, int stateId, int slot, ItemStack item) {
        super(window, slot, item);
    }
}
