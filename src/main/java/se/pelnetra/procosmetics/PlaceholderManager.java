package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.user.User;

/**
 * The host has no placeholder plugin, so texts come back unchanged.
 */
public class PlaceholderManager {

    /**
     * The user is not used; text comes back exactly as passed, null included.
     */
    public String setPlaceholders(User user, String text) {
        return text;
    }
}
