package se.pelnetra.procosmetics;

/**
 * The server versions the plugin knows, ascending; the names are the version folders.
 */
public enum MinecraftVersion {
    /**
     * VersionUtil compares ordinals, so new versions must be added in ascending order; a version
     * with no constant disables the plugin.
     */
    v1_8,
    v1_12,
    v1_13,
    v1_14,
    v1_15,
    v1_16,
    v1_17
}
