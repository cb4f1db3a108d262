// Stand-in for the Minecraft server's API: equipment slots (v1_15_R1).
package net.minecraft.server.v1_15_R1;

public enum EnumItemSlot {
    HEAD
}
