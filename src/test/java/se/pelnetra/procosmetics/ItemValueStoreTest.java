/*
 * Loads each MinecraftVersion constant's NBTItemStack through its no-argument constructor and
 * stores a marker on a named bone. It then checks the marker reads back from that same stack, that
 * the display name survives the write, and that a fresh bone carries no marker.
 */
package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

import standin.Console;

/** Every version's NBTItemStack, as the NMS manager loads it by name. */
class ItemValueStoreTest {

    @Test
    void aValueSetOnAnItemIsFoundAndAnotherItemHasNone() throws Exception {
        Console.boot();
        for (MinecraftVersion version : MinecraftVersion.values()) {
            // The class name is built from the constant's name, so a constant named v1_17 would
            // load se.pelnetra.procosmetics.v1_17.NBTItemStack.
            ItemValueStore store = (ItemValueStore) ReflectionUtil.getClass("se.pelnetra.procosmetics." + version.name() + ".NBTItemStack")
                    .getConstructor().newInstance();
            ItemStack item = new ItemStack(Material.BONE);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName("Bone");
            item.setItemMeta(meta);

            store.setValue(item, "marker");

            assertTrue(store.hasValue(item, "marker"), version.name());
            assertEquals("marker", store.getValue(item, "marker"));
            assertEquals("Bone", item.getItemMeta().getDisplayName(), "the write-back keeps the rest of the meta");
            assertFalse(store.hasValue(new ItemStack(Material.BONE), "marker"));
            assertEquals("", store.getValue(new ItemStack(Material.BONE), "marker"));
        }
    }
}
