// Stand-in for the Minecraft server's API: equipment slots (v1_17_R1).
package net.minecraft.world.entity;

public enum EnumItemSlot {
    HEAD
}
