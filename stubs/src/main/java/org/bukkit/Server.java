// Stand-in for the Minecraft server's API: the server.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    String getBukkitVersion();
    Collection<? extends Player> getOnlinePlayers();
    Player getPlayerExact(String name);
    Player getPlayer(UUID id);
    List<World> getWorlds();
    World getWorld(String name);
    PluginManager getPluginManager();
    BukkitScheduler getScheduler();
    ItemFactory getItemFactory();
    ConsoleCommandSender getConsoleSender();
    boolean dispatchCommand(CommandSender sender, String line);
    Logger getLogger();
}
