// Stand-in for the Minecraft server's API: sets one slot of a window on the client (v1_12_R1).
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutSetSlot implements Packet {

    public final int window;
    public final int slot;
    public final ItemStack item;

    public PacketPlayOutSetSlot(int window, int slot, ItemStack item) {
        this.window = window;
        this.slot = slot;
        this.item = item;
    }
}
