/*
 * Boots the plugin and compares the listener classes registered under it in every handler list
 * with the fourteen classes it is expected to register.
 */
package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;
import se.pelnetra.procosmetics.treasure.TreasureChestManager;
import standin.Console;

class PluginStartTest {

    /**
     * A listener registered for several events shows up in several handler lists, but the Set
     * keeps each class once, and listeners of other plugins are filtered out by owner.
     */
    private static Set<Class<?>> listenersOf(Plugin plugin) {
        return HandlerList.getHandlerLists().stream()
                .flatMap(list -> Arrays.stream(list.getRegisteredListeners()))
                .filter(registered -> registered.getPlugin() == plugin)
                .map(registered -> registered.getListener().getClass())
                .collect(Collectors.toSet());
    }

    @Test
    void enablesOnTheStandInWithItsListenersRegistered() {
        Plugin plugin = Console.boot();

        assertTrue(plugin.isEnabled());
        // Set equality fails on a missing class as well as on an extra one.
        assertEquals(new HashSet<>(Arrays.asList(PlayerJoinListener.class, PlayerQuitListener.class, FallDamageListener.class,
                DeathDropListener.class, GameModeListener.class, MenuCloseListener.class, BlockFormListener.class,
                ShearProtectionListener.class, MenuManager.class, TreasureChestManager.class, HandlerRegistry.class,
                SwapHandListener.class, VanishListener.class, CMIVanishListener.class)), listenersOf(plugin));
    }
}
