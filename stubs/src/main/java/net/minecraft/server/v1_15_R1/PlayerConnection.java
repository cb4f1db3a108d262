// Stand-in for the Minecraft server's API: a player's connection (v1_15_R1).
package net.minecraft.server.v1_15_R1;

import org.bukkit.entity.Player;
import standin.StandInConnection;

public class PlayerConnection {

    public final NetworkManager networkManager;
    private final Player player;

    public PlayerConnection(Player player) {
        this.player = player;
        this.networkManager = new NetworkManager(player);
    }

    /**
     * Records, not sends, unlike the server.
     */
    public void sendPacket(Packet packet) {
        StandInConnection.record(player, packet);
    }
}
