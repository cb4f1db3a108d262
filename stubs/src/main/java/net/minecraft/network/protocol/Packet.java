// Stand-in for the Minecraft server's API: a packet sent to a client (v1_17_R1).
package net.minecraft.network.protocol;

public interface Packet {
}
