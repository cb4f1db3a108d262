// Stand-in for the Minecraft server's API: the HangingBreakByEntityEvent (shares HangingBreakEvent's handler list).
package org.bukkit.event.hanging;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Hanging;

public class HangingBreakByEntityEvent extends HangingBreakEvent {
    /**
     * Stored but unreadable in this stub; Bukkit exposes it through getRemover().
     */
    private final Entity remover;

    public HangingBreakByEntityEvent(Hanging hanging, Entity remover) {
        super(hanging, RemoveCause.ENTITY);
        this.remover = remover;
    }

}
