/*
 * Takes a player's cosmetics off when they switch into spectator mode and puts their last
 * cosmetics back when they leave it.
 */
package se.pelnetra.procosmetics;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerGameModeChangeEvent;

import se.pelnetra.procosmetics.user.User;

public class GameModeListener implements Listener
{
    private final ProCosmetics cosmetics;
    
    public GameModeListener(ProCosmetics cosmetics)
    {
        this.cosmetics = cosmetics;
    }
    
    /**
     * Cancelled mode changes are skipped, so cosmetics change only when the mode really changes.
     */
    @EventHandler(ignoreCancelled = true)
    public void onGameModeChange(PlayerGameModeChangeEvent event)
    {
    	Player player = event.getPlayer();
        // Read before the switch takes effect, so this is still the mode being left.
        GameMode previousGameMode = player.getGameMode();
        
        // Returning here means a spectator-to-spectator change never re-equips; players without a
        // user record are skipped.
        if (event.getNewGameMode() == GameMode.SPECTATOR)
        {
            User user = cosmetics.getUserManager().getUser(player);
            if (user != null)
            {
                user.unequipCosmetics(true);
            }
            return;
        }
        
        if (previousGameMode == GameMode.SPECTATOR)
        {
            User user = cosmetics.getUserManager().getUser(player);
            if (user != null)
            {
                user.equipLastCosmetics(true);
            }
        }
    }
}
