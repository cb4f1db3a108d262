/*
 * Holds one static string token, read through token().
 */
package se.pelnetra.procosmetics;

public final class Guards {

    private static String token;

    private Guards() {}

    public static String token() {
        return token;
    }
}
