// Stand-in for the Minecraft server's API: shows an entity's equipment to a client (v1_16_R3).
package net.minecraft.server.v1_16_R3;

import java.util.List;

import com.mojang.datafixers.util.Pair;

public class PacketPlayOutEntityEquipment implements Packet {

    public final int entityId;
    public final List<Pair<EnumItemSlot, ItemStack>> slots;

    public PacketPlayOutEntityEquipment(int entityId, List<Pair<EnumItemSlot, ItemStack>> slots) {
        this.entityId = entityId;
        this.slots = slots;
    }
}
