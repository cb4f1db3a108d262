// Stand-in for the Minecraft server's API: shows particles to a client (1.8).
package net.minecraft.server.v1_8_R3;

import java.util.Arrays;

/**
 * Unlike the server's packet, this keeps no far flag, offsets or speed.
 */
public class PacketPlayOutWorldParticles implements Packet {

    public final EnumParticle particle;
    public final float x;
    public final float y;
    public final float z;
    public final int count;
    public final String data;

    public PacketPlayOutWorldParticles(EnumParticle particle, boolean far, float x, float y, float z, float offsetX, float offsetY, float offsetZ, float speed, int count, int... data) {
        this.particle = particle;
        this.x = x;
        this.y = y;
        this.z = z;
        this.count = count;
        this.data = Arrays.toString(data);
    }
}
