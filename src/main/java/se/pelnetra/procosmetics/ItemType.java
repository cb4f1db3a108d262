package se.pelnetra.procosmetics;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Items whose material is named differently across server versions: the 1.14+ name, the 1.13
 * name where it differs, then the pre-1.13 material and data value.
 */
public enum ItemType {
    /**
     * Entries with a single name pass null as the modern name, so only the constant's name and the
     * legacy name are tried.
     */
    BLACK_TERRACOTTA("STAINED_CLAY", 15),
    BONE_MEAL("INK_SACK", 15),
    BROWN_TERRACOTTA("STAINED_CLAY", 12),
    COBWEB("WEB", 0),
    GREEN_DYE("CACTUS_GREEN", "INK_SACK", 2),
    LAPIS_BLOCK("LAPIS_BLOCK", 0),
    MILK_BUCKET("MILK_BUCKET", 0),
    OAK_WOOD("LOG", 0),
    ORANGE_TERRACOTTA("STAINED_CLAY", 1),
    POPPY("RED_ROSE", 0),
    PORKCHOP("PORK", 0),
    RED_DYE("ROSE_RED", "INK_SACK", 1),
    RED_MUSHROOM("RED_MUSHROOM", 0),
    SNOWBALL("SNOW_BALL", 0),
    SUNFLOWER("DOUBLE_PLANT", 0),
    TALL_GRASS("LONG_GRASS", 1),
    TROPICAL_FISH("RAW_FISH", 2),
    YELLOW_TERRACOTTA("STAINED_CLAY", 4);

    private final String modernName;
    private final String legacyName;
    private final short data;

    ItemType(String legacyName, int data) {
        this(null, legacyName, data);
    }

    ItemType(String modernName, String legacyName, int data) {
        this.modernName = modernName;
        this.legacyName = legacyName;
        this.data = (short) data;
    }

    /**
     * A new stack of one of the running version's item.
     */
    public ItemStack getItemStack() {
        // Tried in order: GREEN_DYE looks for GREEN_DYE, then CACTUS_GREEN, then INK_SACK with
        // data 2.
        Material material = Material.getMaterial(name());
        if (material == null && modernName != null) {
            material = Material.getMaterial(modernName);
        }
        if (material != null) {
            return new ItemStack(material);
        }
        // data is used only on this legacy path.
        return new ItemStack(Material.getMaterial(legacyName), 1, data);
    }
}
