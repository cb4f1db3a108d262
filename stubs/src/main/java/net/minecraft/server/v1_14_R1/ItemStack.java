// Stand-in for the Minecraft server's API: the server's item stack (v1_14_R1): a copy of a Bukkit item plus its tag.
package net.minecraft.server.v1_14_R1;

import standin.StandInNMSItem;

public class ItemStack extends StandInNMSItem<NBTTagCompound> {

    public ItemStack(org.bukkit.inventory.ItemStack item, NBTTagCompound fresh) {
        super(item, fresh);
    }
}
