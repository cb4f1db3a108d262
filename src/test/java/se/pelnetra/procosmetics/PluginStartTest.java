package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import se.pelnetra.procosmetics.treasure.TreasureChestManager;
import standin.Console;
import standin.Record;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PluginStartTest {

    private static Set<Class<?>> listenersOf(Plugin plugin) {
        return HandlerList.getHandlerLists().stream()
                .flatMap(list -> Arrays.stream(list.getRegisteredListeners()))
                .filter(registered -> registered.getPlugin() == plugin)
                .map(registered -> registered.getListener().getClass())
                .collect(Collectors.toSet());
    }

    @Test
    @Order(1)
    void enablesOnTheStandInWithItsListenersRegistered() {
        Plugin plugin = Console.boot();

        assertTrue(plugin.isEnabled());
        assertEquals(new HashSet<>(Arrays.asList(PlayerJoinListener.class, PlayerQuitListener.class, FallDamageListener.class,
                DeathDropListener.class, GameModeListener.class, MenuCloseListener.class, BlockFormListener.class,
                ShearProtectionListener.class, MenuManager.class, TreasureChestManager.class, HandlerRegistry.class,
                SwapHandListener.class, VanishListener.class, VanishListener2.class)), listenersOf(plugin));
    }

    @Test
    @Order(2)
    void joinedPlayerIsListedAsAnEntity() {
        Console.boot();
        Record.clear();

        Console.run("join Alex");
        Console.run("entities");

        List<String> lines = Record.lines();
        assertTrue(lines.stream().anyMatch(line -> line.matches("entity \\d+ PLAYER Alex 0\\.50 64\\.00 0\\.50")), lines::toString);
    }

    @Test
    @Order(3)
    void shutdownDisablesThePluginAndDropsItsListeners() {
        Plugin plugin = Console.boot();

        Console.shutdown();

        assertFalse(plugin.isEnabled());
        assertTrue(listenersOf(plugin).isEmpty());
    }
}
