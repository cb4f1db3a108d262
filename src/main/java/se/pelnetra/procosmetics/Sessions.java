/*
 * Returns a fixed static session name from current().
 */
package se.pelnetra.procosmetics;

public final class Sessions {

    private static String current = "session";

    private Sessions() {}

    public static String current() {
        return current;
    }
}
