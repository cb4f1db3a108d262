// Stand-in for the Minecraft server's API: equipment slots (v1_16_R3).
package net.minecraft.server.v1_16_R3;

public enum EnumItemSlot {
    HEAD
}
