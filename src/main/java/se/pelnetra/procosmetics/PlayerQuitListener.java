/*
 * Removes the quitting player's user from the user manager whenever a player leaves the server.
 */
package se.pelnetra.procosmetics;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {

    private final ProCosmetics plugin;

    public PlayerQuitListener(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        plugin.getUserManager().removeUser(event.getPlayer());
    }
}
