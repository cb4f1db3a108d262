// Stand-in for the Minecraft server's API: the server's player (v1_8_R3); its handle carries the player's connection.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import standin.StandInPlayer;

public class CraftPlayer extends StandInPlayer {

    private final EntityPlayer handle = new EntityPlayer(this);

    public CraftPlayer(String name, UUID uuid) {
        super(name, uuid);
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
