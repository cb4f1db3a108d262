// Stand-in for the Minecraft server's API: EssentialsX's user (only what the plugin reaches).
package net.ess3.api;

import org.bukkit.entity.Player;

public interface IUser {
    Player getBase();
}
