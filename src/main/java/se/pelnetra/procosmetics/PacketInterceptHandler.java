/*
 * Sits in a player's Netty pipeline and hands each inbound packet to every registered
 * PacketHandler whose packet class matches, then forwards the packet down the pipeline.
 */
package se.pelnetra.procosmetics;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;

import java.util.Iterator;

import org.bukkit.entity.Player;

class PacketInterceptHandler extends ChannelDuplexHandler {

	final Player player;
	final HandlerRegistry registry;

	PacketInterceptHandler(HandlerRegistry registry, Player player) {
		this.registry = registry;
		this.player = player;
	}

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object packet) throws Exception {
		int[] flags = PacketHandler.getFlags();
		Iterator iterator = HandlerRegistry.getHandlers(registry).iterator();
		while (true) {
			if (iterator.hasNext()) {
				PacketHandler packetHandler = (PacketHandler) iterator.next();
				// A non-null flag array leaves the loop at once, and this break also skips the
				// forward to the next pipeline handler.
				if (flags != null) break;
				if (packetHandler.getPacketClass().isInstance(packet)) {
					packetHandler.handle(player, packet);
				}
				if (flags == null) continue;
			}
			// Reached once the handlers run out; forwarding here passes the packet on to the rest
			// of the pipeline.
			super.channelRead(ctx, packet);
			break;
		}
		// After each read, an enabled ConfigFlags installs a fresh five-element flag array that
		// later reads will see.
		if (ConfigFlags.isEnabled()) {
			PacketHandler.setFlags(new int[5]);
		}
	}
}
