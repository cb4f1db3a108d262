// Stand-in for the Minecraft server's API: a packet sent to a client (v1_15_R1).
package net.minecraft.server.v1_15_R1;

public interface Packet {
}
