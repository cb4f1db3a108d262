// Stand-in for the Minecraft server's API: item meta (name, lore, flags, enchantments).
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta extends Cloneable {
    boolean hasDisplayName();

    String getDisplayName();

    void setDisplayName(String name);

    boolean hasLore();

    List<String> getLore();

    void setLore(List<String> lore);

    void addItemFlags(ItemFlag... flags);

    boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);

    void setUnbreakable(boolean unbreakable);

    ItemMeta clone();
}
