/*
 * Holds one static string token; set replaces it for every later get across the plugin.
 */
package se.pelnetra.procosmetics;

public final class StateToken {

    private static String value = "TVQ5Gb";

    private StateToken() {}

    public static String get() {
        return value;
    }

    public static void set(String token) {
        value = token;
    }
}
