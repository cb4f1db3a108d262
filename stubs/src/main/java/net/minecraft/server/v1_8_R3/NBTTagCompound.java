// Stand-in for the Minecraft server's API: an NBT compound of string entries (v1_8_R3).
package net.minecraft.server.v1_8_R3;

import standin.StandInTagCompound;

public class NBTTagCompound extends StandInTagCompound {
}
