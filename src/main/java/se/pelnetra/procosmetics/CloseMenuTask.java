package se.pelnetra.procosmetics;

import org.bukkit.scheduler.BukkitRunnable;

/**
 * Lets the user open a menu again once a closed menu has had time to go.
 */
public class CloseMenuTask extends BukkitRunnable
{
    private final Menu3D menu;

    public CloseMenuTask(Menu3D menu)
    {
        this.menu = menu;
    }

    @Override
    public void run()
    {
        // Only lets the user open a menu again; it neither closes nor removes the menu.
        menu.user.setCanOpen(true);
    }
}
