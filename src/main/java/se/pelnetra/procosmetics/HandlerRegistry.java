package se.pelnetra.procosmetics;

import io.netty.channel.Channel;
import io.netty.channel.ChannelPipeline;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Puts a PacketInterceptHandler into each player's network channel and keeps the packet handlers
 * it calls.
 */
public class HandlerRegistry implements Listener {

	private static final String NAME = "procosmetics_interceptor";

	private final ProCosmetics plugin;
	/**
	 * Copy-on-write, so handlers can be read from network threads while the main thread adds or
	 * removes them.
	 */
	private final List<PacketHandler> handlers = new CopyOnWriteArrayList<>();

	public HandlerRegistry(ProCosmetics plugin) {
		this.plugin = plugin;

		// Players already online when this is built are injected too, since they will not fire a
		// join event.
		for (Player player : plugin.getServer().getOnlinePlayers()) {
			inject(player);
		}
	}

	static Collection<PacketHandler> getHandlers(HandlerRegistry registry) {
		return registry.handlers;
	}

	public void register(PacketHandler handler) {
		handlers.add(handler);
	}

	public void unregister(PacketHandler handler) {
		handlers.remove(handler);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		inject(event.getPlayer());
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		uninject(event.getPlayer());
	}

	/**
	 * Takes the handler out of every online player's channel.
	 */
	public void disable() {
		for (Player player : plugin.getServer().getOnlinePlayers()) {
			uninject(player);
		}
	}

	private void inject(Player player) {
		ChannelPipeline pipeline = getChannel(player).pipeline();
		// Every inject builds a new handler bound to that player.
		PacketInterceptHandler handler = new PacketInterceptHandler(this, player);

		// Placed before the server's "packet_handler" so inbound packets reach it first. If that
		// handler is absent, it goes last.
		if (pipeline.get("packet_handler") != null) {
			// Injecting the same channel twice throws, because NAME is already in the pipeline.
			pipeline.addBefore("packet_handler", NAME, handler);
		} else {
			pipeline.addLast(NAME, handler);
		}
	}

	private void uninject(Player player) {
		// The pipeline is thread-safe: Netty runs the removal on the channel's own event loop.
		ChannelPipeline pipeline = getChannel(player).pipeline();

		// pipeline.remove throws NoSuchElementException for a name that is not there, hence the
		// check.
		if (pipeline.get(NAME) != null) {
			pipeline.remove(NAME);
		}
	}

	/**
	 * The player's handle, its connection, its network manager and then its channel, each field
	 * found by its type so that one lookup serves every server version.
	 */
	private static Channel getChannel(Player player) {
		try {
			// getHandle is looked up on the runtime class because the player implementation
			// differs across versions.
			Object handle = player.getClass().getMethod("getHandle").invoke(player);
			Object connection = getField(handle, type -> type.getSimpleName().equals("PlayerConnection"));
			Object networkManager = getField(connection, type -> type.getSimpleName().equals("NetworkManager"));
			return (Channel) getField(networkManager, Channel.class::isAssignableFrom);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot reach the channel of " + player.getName(), e);
		}
	}

	private static Object getField(Object object, Predicate<Class<?>> type) throws ReflectiveOperationException {
		// The first field with a matching type wins, searching the class itself and then each
		// superclass.
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (type.test(field.getType())) {
					// setAccessible lets private fields be read.
					field.setAccessible(true);
					return field.get(object);
				}
			}
		}
		// Reached when no class in the hierarchy has a matching field. getChannel turns this into
		// an IllegalStateException.
		throw new NoSuchFieldException(object.getClass().getName());
	}
}
