/*
 * Adds an amount, which may be negative, to a user's coins and skips a null user.
 */
package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.user.User;

public class EconomySystem {

    public void addCoins(User user, int amount) {
        if (user != null) {
            user.setCoins(user.getCoins() + amount);
        }
    }
}
