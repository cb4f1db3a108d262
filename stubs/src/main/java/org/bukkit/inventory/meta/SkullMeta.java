// Stand-in for the Minecraft server's API: head item meta.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public interface SkullMeta extends ItemMeta {
    String getOwner();

    boolean setOwner(String owner);

    boolean setOwningPlayer(OfflinePlayer owner);

    SkullMeta clone();
}
