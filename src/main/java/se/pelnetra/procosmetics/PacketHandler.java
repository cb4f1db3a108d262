package se.pelnetra.procosmetics;

import org.bukkit.entity.Player;

/**
 * Receives the inbound packets of one class from every player's channel.
 */
public abstract class PacketHandler {

	/**
	 * Shared by every handler; setFlags stores the caller's array itself, so later changes to it
	 * show through getFlags.
	 */
	private static int[] flags;

	private final Class<?> packetClass;

	public PacketHandler(Class<?> packetClass) {
		this.packetClass = packetClass;
	}

	public Class<?> getPacketClass() {
		return packetClass;
	}

	/**
	 * Runs on the network thread: work on the server goes back to the main thread.
	 */
	public abstract void handle(Player player, Object packet);

	public static int[] getFlags() {
		return flags;
	}

	public static void setFlags(int[] flags) {
		PacketHandler.flags = flags;
	}
}
