// Stand-in for the Minecraft server's API: a player's network link (v1_8_R3): an embedded netty channel whose last handler,
// "packet_handler", records every inbound message that reaches it.
package net.minecraft.server.v1_8_R3;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;
import org.bukkit.entity.Player;
import standin.Record;

public class NetworkManager {

    public final Channel channel = new EmbeddedChannel();

    public NetworkManager(final Player player) {
        channel.pipeline().addLast("packet_handler", new ChannelInboundHandlerAdapter() {
            @Override
            public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
                Record.add("packet-in " + player.getName() + " " + msg.getClass().getSimpleName());
                super.channelRead(ctx, msg);
            }
        });
    }
}
