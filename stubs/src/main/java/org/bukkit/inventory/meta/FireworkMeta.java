// Stand-in for the Minecraft server's API: firework rocket meta.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
    void addEffect(FireworkEffect effect);

    void setPower(int power);

    FireworkMeta clone();
}
