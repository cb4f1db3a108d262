/*
 * Reacts to vanish changes from the Essentials API: a player who is vanished loses their equipped
 * cosmetics, and one who is shown again gets their last cosmetics back. A static vanished flag is
 * read by the event handler. Only when that flag is true does vanishing also flip the
 * vanish-compatible config flag and then re-equip.
 */
package se.pelnetra.procosmetics;

import net.ess3.api.events.VanishStatusChangeEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import se.pelnetra.procosmetics.user.User;

public class VanishListener implements Listener
{
    private final ProCosmetics plugin;
    private static boolean vanished;

    static {
        // The flag starts false, so isNotVanished() is true here and the flag stays false.
        if (!isNotVanished()) {
            setVanished(true);
        }
    }

    public VanishListener(ProCosmetics plugin)
    {
        this.plugin = plugin;

        if (!ConfigFlags.isVanishCompatible()) {
            // Writes back the flag's current value, since !isNotVanished() equals isVanished().
            setVanished((!isNotVanished()));
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onVanishStatusChange(VanishStatusChangeEvent event)
    {
        boolean state = isVanished();

        Player target = event.getAffected().getBase().getPlayer();

        if (target != null && target.isOnline()) {
            User user = plugin.getUserManager().getUser(target);

            if (user == null) {
                return;
            }

            // A true value means the player is being vanished; cosmetics are removed first.
            if (event.getValue()) {
                user.unequipCosmetics(true);

                // With the flag false the vanish case ends here; otherwise it toggles the config
                // flag and falls through to re-equip.
                if (!state) {
                    return;
                }

                boolean value = ConfigFlags.isVanishCompatible();
                ConfigFlags.setVanishCompatible(!value);
            }

            user.equipLastCosmetics(true);
        }
    }

    public static void setVanished(boolean value)
    {
        vanished = value;
    }

    public static boolean isVanished()
    {
        return vanished;
    }

    public static boolean isNotVanished()
    {
        return !isVanished();
    }
}
