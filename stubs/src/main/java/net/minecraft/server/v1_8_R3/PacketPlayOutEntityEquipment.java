// Stand-in for the Minecraft server's API: shows an entity's equipment to a client (v1_8_R3).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityEquipment implements Packet {

    public final int entityId;
    public final int slot;
    public final ItemStack item;

    public PacketPlayOutEntityEquipment(int entityId, int slot, ItemStack item) {
        this.entityId = entityId;
        this.slot = slot;
        this.item = item;
    }
}
