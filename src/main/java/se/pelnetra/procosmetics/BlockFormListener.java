/*
 * Cancels block forming whenever EntityMarker reports the forming entity as marked, so marked
 * entities leave no blocks behind; unmarked entities form blocks as normal.
 */
package se.pelnetra.procosmetics;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.EntityBlockFormEvent;

public class BlockFormListener implements Listener {

	@EventHandler(ignoreCancelled = true)
	public void onBlockForm(EntityBlockFormEvent event) {
		Entity entity = event.getEntity();
		if (EntityMarker.isMarked(entity)) {
			event.setCancelled(true);
		}
	}
}
