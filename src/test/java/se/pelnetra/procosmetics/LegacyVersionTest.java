/*
 * Boots the server as version 1.8.8 and checks that the plugin still enables while no listener in
 * any handler list is a SwapHandListener.
 */
package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.event.HandlerList;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;

import standin.Console;

class LegacyVersionTest {

    @Test
    void noSwapHandListenerOn18() {
        // The property is set before boot so the server starts at that version.
        System.setProperty("standin.version", "1.8.8");
        Plugin plugin = Console.boot();
        assertTrue(plugin.isEnabled());
        assertFalse(HandlerList.getHandlerLists().stream()
                .flatMap(list -> Arrays.stream(list.getRegisteredListeners()))
                .anyMatch(registered -> registered.getListener() instanceof SwapHandListener));
    }
}
