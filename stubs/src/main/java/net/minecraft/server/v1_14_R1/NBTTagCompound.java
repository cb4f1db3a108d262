// Stand-in for the Minecraft server's API: an NBT compound of string entries (v1_14_R1).
package net.minecraft.server.v1_14_R1;

import standin.StandInTagCompound;

public class NBTTagCompound extends StandInTagCompound {
}
