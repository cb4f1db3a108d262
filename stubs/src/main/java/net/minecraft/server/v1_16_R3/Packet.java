// Stand-in for the Minecraft server's API: a packet sent to a client (v1_16_R3).
package net.minecraft.server.v1_16_R3;

public interface Packet {
}
