/*
 * Fires a 4-point fall damage event at a player and checks whether the plugin cancelled it, while
 * protection given through setFallDamageProtection runs out over ticks. Four units last exactly 80
 * ticks (4 × 20 = 80): the event is still cancelled after 79 ticks and allowed after the 80th.
 */
package se.pelnetra.procosmetics;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.junit.jupiter.api.Test;

import se.pelnetra.procosmetics.user.User;
import standin.Console;

class FallDamageListenerTest {

    private static boolean fallCancelled(Player player) {
        EntityDamageEvent event = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL, 4.0);
        Console.server().getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    @Test
    void fallDamageCancelledWhileProtectionLasts() {
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        Console.run("join A");
        Player player = Console.server().getPlayerExact("A");
        User user = plugin.getUserManager().getUser(player);
        user.setFallDamageProtection(4);
        assertTrue(fallCancelled(player));
        // One tick short of the 80 the protection still holds.
        Console.run("tick 79");
        assertTrue(fallCancelled(player));
        Console.run("tick 1");
        assertFalse(fallCancelled(player));
    }

    @Test
    void shorterProtectionDoesNotCutALongerOne() {
        ProCosmetics plugin = (ProCosmetics) Console.boot();
        Console.run("join B");
        Player player = Console.server().getPlayerExact("B");
        User user = plugin.getUserManager().getUser(player);
        // Protection of 10 would last 200 ticks, so after 100 ticks a later call with 3 has not
        // cut it short.
        user.setFallDamageProtection(10);
        user.setFallDamageProtection(3);
        Console.run("tick 100");
        assertTrue(fallCancelled(player));
    }
}
