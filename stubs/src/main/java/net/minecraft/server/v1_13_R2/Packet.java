// Stand-in for the Minecraft server's API: a packet sent to a client (v1_13_R2).
package net.minecraft.server.v1_13_R2;

public interface Packet {
}
