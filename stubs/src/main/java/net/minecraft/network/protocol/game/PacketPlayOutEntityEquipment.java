// Stand-in for the Minecraft server's API: shows an entity's equipment to a client (v1_17_R1).
package net.minecraft.network.protocol.game;

import java.util.List;

import com.mojang.datafixers.util.Pair;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.EnumItemSlot;
import net.minecraft.world.item.ItemStack;

public class PacketPlayOutEntityEquipment implements Packet {

    public final int entityId;
    public final List<Pair<EnumItemSlot, ItemStack>> slots;

    public PacketPlayOutEntityEquipment(int entityId, List<Pair<EnumItemSlot, ItemStack>> slots) {
        this.entityId = entityId;
        this.slots = slots;
    }
}
