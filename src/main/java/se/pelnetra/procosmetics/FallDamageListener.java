/*
 * Cancels fall damage for players whose user has fall-damage protection, looking the user up
 * through the plugin's user manager on each damage event.
 */
package se.pelnetra.procosmetics;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

import se.pelnetra.procosmetics.user.User;

public class FallDamageListener implements Listener {

    private final ProCosmetics plugin;

    public FallDamageListener(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    /**
     * ignoreCancelled skips events that another listener has already cancelled.
     */
    @EventHandler(ignoreCancelled = true)
    public void onEntityDamage(EntityDamageEvent event) {
        if (event.getCause() != EntityDamageEvent.DamageCause.FALL || !(event.getEntity() instanceof Player)) {
            return;
        }
        User user = plugin.getUserManager().getUser((Player) event.getEntity());
        // A player with no user record keeps the damage.
        if (user != null && user.hasFallDamageProtection()) {
            event.setCancelled(true);
        }
    }
}
