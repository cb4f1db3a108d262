/*
 * Formats a UUID with UUID.toString, which gives the hyphenated form.
 */
package se.pelnetra.procosmetics;

import java.util.UUID;

public final class UuidUtil {

    private UuidUtil() {}

    public static String format(UUID uuid) {
        return uuid.toString();
    }
}
