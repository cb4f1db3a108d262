// Stand-in for the Minecraft server's API: a player's connection (v1_15_R1).
package net.minecraft.server.v1_15_R1;

import org.bukkit.entity.Player;

public class PlayerConnection {

    public final NetworkManager networkManager;

    public PlayerConnection(Player player) {
        this.networkManager = new NetworkManager(player);
    }
}
