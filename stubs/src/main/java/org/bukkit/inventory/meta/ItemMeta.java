// Stand-in for the Minecraft server's API: item meta (display name).
package org.bukkit.inventory.meta;

public interface ItemMeta extends Cloneable {
    String getDisplayName();

    void setDisplayName(String name);

    ItemMeta clone();
}
