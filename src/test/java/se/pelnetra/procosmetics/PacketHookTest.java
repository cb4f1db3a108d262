/*
 * Registers a PacketHandler for String packets, joins a player and writes raw objects into the
 * inbound side of that player's embedded netty channel. Only the String reaches the handler, yet
 * Record shows both objects arriving, so the interceptor passes each packet on whether a handler
 * took it or not. The interceptor is in the pipeline while the player is online and gone after
 * quit.
 */
package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.channel.embedded.EmbeddedChannel;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import standin.Console;
import standin.Record;

class PacketHookTest {

    @Test
    void inboundPacketsReachTheirHandlerAndGoOn() {
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        List<String> handled = new ArrayList<>();
        plugin.getHandlerRegistry().register(new PacketHandler(String.class) {
            @Override
            public void handle(Player player, Object packet) {
                handled.add(player.getName() + " " + packet);
            }
        });

        Console.run("join A");
        Player a = Bukkit.getPlayerExact("A");
        EmbeddedChannel channel = (EmbeddedChannel) ((CraftPlayer) a).getHandle().playerConnection.networkManager.channel;
        assertNotNull(channel.pipeline().get(PacketInterceptHandler.class));

        Record.clear();
        // writeInbound runs each object through the pipeline at once, so the checks need no ticks.
        channel.writeInbound("hello");
        channel.writeInbound(42);
        assertEquals(1, handled.size());
        assertEquals("A hello", handled.get(0));
        assertTrue(Record.lines().contains("packet-in A String"));
        assertTrue(Record.lines().contains("packet-in A Integer"));

        Console.run("quit A");
        assertNull(channel.pipeline().get(PacketInterceptHandler.class));
    }
}
