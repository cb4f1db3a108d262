// Stand-in for the Minecraft server's API: equipment slots (v1_12_R1).
package net.minecraft.server.v1_12_R1;

public enum EnumItemSlot {
    HEAD
}
