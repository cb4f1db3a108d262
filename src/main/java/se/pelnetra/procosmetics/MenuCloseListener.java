/*
 * Clears a user's open-menu reference once the inventory a player closes is that menu's inventory,
 * so the user record no longer points at a closed menu.
 */
package se.pelnetra.procosmetics;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

import se.pelnetra.procosmetics.user.User;

public class MenuCloseListener implements Listener {

    private final ProCosmetics plugin;

    public MenuCloseListener(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        // getPlayer returns a HumanEntity, and the cast assumes the closer is a Player.
        Player player = (Player) event.getPlayer();
        User user = this.plugin.getUserManager().getUser(player);

        if (user != null && user.getMenuInventory() != null) {
            // Closing any other inventory leaves the menu reference in place.
            if (event.getInventory().equals(user.getMenuInventory().getInventory())) {
                user.setMenuInventory(null);
            }

        }
    }
}
