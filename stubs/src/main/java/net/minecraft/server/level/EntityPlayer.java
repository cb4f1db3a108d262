// Stand-in for the Minecraft server's API: the server-side player (v1_17_R1).
package net.minecraft.server.level;

import org.bukkit.entity.Player;
import net.minecraft.server.network.PlayerConnection;

public class EntityPlayer {

    public final PlayerConnection playerConnection;

    public EntityPlayer(Player player) {
        playerConnection = new PlayerConnection(player);
    }
}
