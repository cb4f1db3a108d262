// Stand-in for the Minecraft server's API: an NBT compound of string entries (v1_17_R1).
package net.minecraft.nbt;

import standin.StandInTagCompound;

public class NBTTagCompound extends StandInTagCompound {
}
