// Stand-in for the Minecraft server's API: what every version's player connection does: records packets sent to the
// player, and gives the player an embedded netty channel whose last handler, "packet_handler", records what reaches it.
package standin;

import java.lang.reflect.Field;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;
import org.bukkit.entity.Player;

public final class StandInConnection {

    private StandInConnection() { }

    /** One line: `packet NAME PacketClass field=value ...`, fields of the class and its bases. */
    public static void record(Player player, Object packet) {
        StringBuilder line = new StringBuilder("packet " + player.getName() + " " + packet.getClass().getSimpleName());
        for (Class<?> c = packet.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                try {
                    line.append(' ').append(field.getName()).append('=').append(field.get(packet));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Record.add(line.toString());
    }

    public static Channel channel(final Player player) {
        Channel channel = new EmbeddedChannel();
        channel.pipeline().addLast("packet_handler", new ChannelInboundHandlerAdapter() {
            @Override
            public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
                Record.add("packet-in " + player.getName() + " " + msg.getClass().getSimpleName());
                super.channelRead(ctx, msg);
            }
        });
        return channel;
    }
}
