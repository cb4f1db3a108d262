// Stand-in for the Minecraft server's API: a player's connection (v1_17_R1).
package net.minecraft.server.network;

import net.minecraft.network.NetworkManager;
import org.bukkit.entity.Player;

public class PlayerConnection {

    public final NetworkManager networkManager;

    public PlayerConnection(Player player) {
        this.networkManager = new NetworkManager(player);
    }
}
