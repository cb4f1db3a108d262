// Stand-in for the Minecraft server's API: the body of every version's server item stack: a copy of a Bukkit item plus
// its tag. The tag travels through the item meta's tag map, so asNMSCopy -> setTag -> getItemMeta -> setItemMeta -> asNMSCopy keeps it.
package standin;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInNMSItem<T extends StandInTagCompound> {

    private final ItemStack bukkit;
    private T tag;

    /** For CraftItemStack.asNMSCopy: copies the item and fills the fresh tag from its meta (no tag when the meta has none). */
    protected StandInNMSItem(ItemStack item, T fresh) {
        this.bukkit = item == null ? null : item.clone();
        ItemMeta meta = item == null ? null : item.getItemMeta();
        if (meta != null && !StandInItemFactory.tags(meta).isEmpty()) {
            fresh.map.putAll(StandInItemFactory.tags(meta));
            this.tag = fresh;
        }
    }

    public boolean hasTag() {
        return tag != null;
    }

    public T getTag() {
        return tag;
    }

    public void setTag(T tag) {
        this.tag = tag;
    }

    /** For CraftItemStack.getItemMeta: the item's meta carrying this tag. */
    public static ItemMeta toItemMeta(StandInNMSItem<?> item) {
        ItemMeta meta = item.bukkit == null ? null : item.bukkit.getItemMeta();
        if (meta != null) {
            StandInItemFactory.tags(meta).clear();
            if (item.hasTag()) {
                StandInItemFactory.tags(meta).putAll(item.getTag().map);
            }
        }
        return meta;
    }

    @Override
    public String toString() {
        return (bukkit == null ? "AIR" : bukkit.getType().name()) + (tag == null ? "" : tag.toString());
    }
}
