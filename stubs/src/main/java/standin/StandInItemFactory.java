// Stand-in for the Minecraft server's API: the item factory (meta kind by material).
package standin;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class StandInItemFactory implements ItemFactory {
    public StandInItemFactory() {
    }

    /** The meta's own live, mutable tag map (copied by clone()); CraftItemStack carries NBT tags through it. */
    public static Map<String, String> tags(ItemMeta meta) {
        return StandInItemMeta.tags(meta);
    }

    @Override
    public ItemMeta getItemMeta(Material material) {
        if (material == null || material == Material.AIR) {
            return null;
        }
        switch (material) {
        case LEATHER_HELMET:
        case LEATHER_CHESTPLATE:
        case LEATHER_LEGGINGS:
        case LEATHER_BOOTS:
            return StandInItemMeta.create(LeatherArmorMeta.class);
        case FIREWORK_ROCKET:
            return StandInItemMeta.create(FireworkMeta.class);
        // Other materials get plain ItemMeta, unlike Bukkit's specific kinds like PotionMeta.
        default:
            return StandInItemMeta.create(ItemMeta.class);
        }
    }
}
