// Stand-in for the Minecraft server's API: potion item meta.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface PotionMeta extends ItemMeta {
    void setColor(Color color);

    PotionMeta clone();
}
