// Stand-in for the Minecraft server's API: a player's connection (v1_17_R1).
package net.minecraft.server.network;

import net.minecraft.network.NetworkManager;
import net.minecraft.network.protocol.Packet;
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
     * Hands the packet to StandInConnection.record instead of sending it through networkManager as
     * the server's connection does.
     */
    public void sendPacket(Packet packet) {
        StandInConnection.record(player, packet);
    }
}
