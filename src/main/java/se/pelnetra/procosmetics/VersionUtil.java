/*
 * Parses the running Bukkit version once when the class loads and compares it with
 * MinecraftVersion constants by declaration order.
 */
package se.pelnetra.procosmetics;

import org.bukkit.Bukkit;

public final class VersionUtil {

    /**
     * Null on versions with no constant, such as 1.10; the comparison methods then throw a
     * NullPointerException.
     */
    private static final MinecraftVersion VERSION = parse(Bukkit.getBukkitVersion());

    private VersionUtil() {}

    /**
     * "1.13.2-R0.1-SNAPSHOT" gives v1_13; a version with no constant gives null.
     */
    static MinecraftVersion parse(String bukkitVersion) {
        // For "1.8.8-R0.1-SNAPSHOT" the text before the first dash is "1.8.8", which splits into
        // 1, 8 and 8, giving "v1_8". A string without a dot makes parts[1] throw.
        String[] parts = bukkitVersion.split("-")[0].split("\\.");
        String name = "v" + parts[0] + "_" + parts[1];
        for (MinecraftVersion version : MinecraftVersion.values()) {
            if (version.name().equals(name)) {
                return version;
            }
        }
        return null;
    }

    public static MinecraftVersion getVersion() {
        return VERSION;
    }

    public static boolean isAtLeast(MinecraftVersion version) {
        // Relies on MinecraftVersion being declared in ascending order; for example, on 1.13
        // isAtLeast(v1_12) compares ordinal 2 with 1 and returns true.
        return VERSION.ordinal() >= version.ordinal();
    }

    public static boolean isAbove(MinecraftVersion version) {
        return VERSION.ordinal() > version.ordinal();
    }

    public static boolean isAtMost(MinecraftVersion version) {
        return VERSION.ordinal() <= version.ordinal();
    }

    public static boolean isVersion(MinecraftVersion version) {
        return VERSION == version;
    }
}
