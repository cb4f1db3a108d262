// Stand-in for the Minecraft server's API: the server-side player (v1_17_R1); this version names its connection field b.
package net.minecraft.server.level;

import org.bukkit.entity.Player;
import net.minecraft.server.network.PlayerConnection;

public class EntityPlayer {

    public final PlayerConnection b;

    public EntityPlayer(Player player) {
        b = new PlayerConnection(player);
    }
}
