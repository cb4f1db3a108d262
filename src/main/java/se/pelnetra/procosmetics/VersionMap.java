/*
 * Fills an ordinal-indexed table once, when the class is initialised.
 */
package se.pelnetra.procosmetics;

/**
 * Maps MinecraftVersion ordinals to indexes 1 to 4. Versions not listed read as 0.
 */
class VersionMap {
    /**
     * Has one slot for every enum constant, so any ordinal is a valid index.
     */
    static final int[] versionIndexes = new int[MinecraftVersion.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves only that
        // slot at 0 and the others are still set.
        try {
            VersionMap.versionIndexes[MinecraftVersion.v1_14.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}

        try {
            VersionMap.versionIndexes[MinecraftVersion.v1_13.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}

        try {
            VersionMap.versionIndexes[MinecraftVersion.v1_12.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}

        try {
            VersionMap.versionIndexes[MinecraftVersion.v1_8.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
    }
}
