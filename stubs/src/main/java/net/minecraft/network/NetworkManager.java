// Stand-in for the Minecraft server's API: a player's network link (v1_17_R1), with its netty channel.
package net.minecraft.network;

import io.netty.channel.Channel;
import org.bukkit.entity.Player;
import standin.StandInConnection;

public class NetworkManager {

    public final Channel channel;

    public NetworkManager(Player player) {
        channel = StandInConnection.channel(player);
    }
}
