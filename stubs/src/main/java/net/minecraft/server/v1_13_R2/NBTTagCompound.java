// Stand-in for the Minecraft server's API: an NBT compound of string entries (v1_13_R2).
package net.minecraft.server.v1_13_R2;

import standin.StandInTagCompound;

public class NBTTagCompound extends StandInTagCompound {
}
