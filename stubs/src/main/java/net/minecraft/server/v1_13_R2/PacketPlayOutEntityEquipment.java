// Stand-in for the Minecraft server's API: shows an entity's equipment to a client (v1_13_R2).
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutEntityEquipment implements Packet {

    public final int entityId;
    public final EnumItemSlot slot;
    public final ItemStack item;

    public PacketPlayOutEntityEquipment(int entityId, EnumItemSlot slot, ItemStack item) {
        this.entityId = entityId;
        this.slot = slot;
        this.item = item;
    }
}
