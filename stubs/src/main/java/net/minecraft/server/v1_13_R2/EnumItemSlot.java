// Stand-in for the Minecraft server's API: equipment slots (v1_13_R2).
package net.minecraft.server.v1_13_R2;

public enum EnumItemSlot {
    HEAD
}
