// Stand-in for the Minecraft server's API: anything that can receive messages and run commands.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
    void sendMessage(String message);
    void sendMessage(String[] messages);
    String getName();
    Server getServer();
    boolean hasPermission(String permission);
}
