/*
 * Keeps users keyed by player UUID and runs a timer that counts ticks and updates each user every
 * tick. Users get increasing ids. Removing a user closes their menu, unequips their cosmetics
 * silently and drops the map entry.
 */
package se.pelnetra.procosmetics.user;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.Menu3D;
import se.pelnetra.procosmetics.ProCosmetics;

/**
 * One user per online player, kept in memory: no storage can start.
 */
public class UserManager {

    private final Map<UUID, User> users = new HashMap<>();
    private int nextId = 1;
    private int tick;

    public UserManager(ProCosmetics plugin) {
        // Starts one tick after creation and repeats every tick. The counter rises before users
        // update, so they read the new tick.
        plugin.getServer().getScheduler().runTaskTimer(plugin, () -> {
            tick++;
            for (User user : users.values()) {
                user.update();
            }
        }, 1L, 1L);
    }

    /**
     * Ticks since the plugin started.
     */
    public int getTick() {
        return tick;
    }

    public User createUser(Player player) {
        // Ids rise from 1 and are never reused; a second call for the same player replaces the
        // stored user.
        User user = new User(nextId++, player.getUniqueId(), player.getName());
        users.put(player.getUniqueId(), user);
        return user;
    }

    public User getUser(Player player) {
        return users.get(player.getUniqueId());
    }

    /**
     * Closes the user's menu, takes the cosmetics off and drops the user.
     */
    public void removeUser(Player player) {
        User user = users.get(player.getUniqueId());
        if (user != null) {
            removeUser(user);
        }
    }

    public void removeUsers() {
        // Iterates over a copy because removeUser removes entries from the map.
        for (User user : new ArrayList<>(users.values())) {
            removeUser(user);
        }
    }

    private void removeUser(User user) {
        Menu3D menu = user.get3DMenu();
        if (menu != null) {
            menu.close();
        }
        user.unequipCosmetics(true);
        users.remove(user.getUuid());
    }
}
