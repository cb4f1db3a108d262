/*
 * Listens for shear events, skips events that are already cancelled, and cancels only those whose
 * entity EntityMarker reports as marked.
 */
package se.pelnetra.procosmetics;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerShearEntityEvent;

/**
 * Cancels players shearing marked entities.
 */
public class ShearProtectionListener implements Listener {

    @EventHandler(ignoreCancelled = true)
    public void onPlayerShear(PlayerShearEntityEvent event) {
        if (EntityMarker.isMarked(event.getEntity())) {
            event.setCancelled(true);
        }
    }
}
