// Stand-in for the Minecraft server's API: equipment slots (v1_14_R1).
package net.minecraft.server.v1_14_R1;

public enum EnumItemSlot {
    HEAD
}
