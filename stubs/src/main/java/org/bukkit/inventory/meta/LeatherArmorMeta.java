// Stand-in for the Minecraft server's API: leather armour colour.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface LeatherArmorMeta extends ItemMeta {
    Color getColor();

    void setColor(Color color);

    LeatherArmorMeta clone();
}
