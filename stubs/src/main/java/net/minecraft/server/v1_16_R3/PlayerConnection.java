// Stand-in for the Minecraft server's API: a player's connection (v1_16_R3).
package net.minecraft.server.v1_16_R3;

import java.lang.reflect.Field;

import standin.Record;
import org.bukkit.entity.Player;

public class PlayerConnection {

    public final NetworkManager networkManager;
    private final Player player;

    public PlayerConnection(Player player) {
        this.player = player;
        this.networkManager = new NetworkManager(player);
    }

    // Records the packet sent to this player: its class and its fields, one line.
    public void sendPacket(Packet packet) {
        StringBuilder line = new StringBuilder("packet " + player.getName() + " " + packet.getClass().getSimpleName());
        for (Field field : packet.getClass().getDeclaredFields()) {
            try {
                line.append(' ').append(field.getName()).append('=').append(field.get(packet));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        Record.add(line.toString());
    }
}
