// Stand-in for the Minecraft server's API: the server's item stack (v1_16_R3): a copy of a Bukkit item plus its tag.
package net.minecraft.server.v1_16_R3;

public class ItemStack {

    public final org.bukkit.inventory.ItemStack bukkit;
    private NBTTagCompound tag;

    public ItemStack(org.bukkit.inventory.ItemStack bukkit, NBTTagCompound tag) {
        this.bukkit = bukkit;
        this.tag = tag;
    }

    public boolean hasTag() {
        return tag != null;
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return (bukkit == null ? "AIR" : bukkit.getType().name()) + (tag == null ? "" : tag.toString());
    }
}
