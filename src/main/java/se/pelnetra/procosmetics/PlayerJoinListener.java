/*
 * Registers each joining player with the plugin's user manager through createUser, and because
 * ignoreCancelled is not set, this runs for every join event.
 */
package se.pelnetra.procosmetics;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

	private final ProCosmetics cosmetics;

	public PlayerJoinListener(ProCosmetics cosmetics) {
		this.cosmetics = cosmetics;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		cosmetics.getUserManager().createUser(player);
	}
}
