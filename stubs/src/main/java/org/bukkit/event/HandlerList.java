// Stand-in for the Minecraft server's API: the handlers registered for one event class.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {
    private static final List<HandlerList> ALL = new ArrayList<>();
    private final List<RegisteredListener> handlers = new ArrayList<>();

    public HandlerList() {
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    /**
     * A listener that is already registered is simply added again here, unlike Bukkit, which
     * throws IllegalStateException for a duplicate.
     */
    public synchronized void register(RegisteredListener listener) {
        handlers.add(listener);
        handlers.sort(Comparator.comparing(RegisteredListener::getPriority));
    }

    public synchronized void unregister(Listener listener) { handlers.removeIf(r -> r.getListener() == listener); }

    public synchronized void unregister(Plugin plugin) { handlers.removeIf(r -> r.getPlugin() == plugin); }

    public synchronized RegisteredListener[] getRegisteredListeners() { return handlers.toArray(new RegisteredListener[0]); }

    public static void unregisterAll(Listener listener) {
        for (HandlerList list : getHandlerLists()) list.unregister(listener);
    }

    public static void unregisterAll(Plugin plugin) {
        for (HandlerList list : getHandlerLists()) list.unregister(plugin);
    }

    public static List<HandlerList> getHandlerLists() {
        synchronized (ALL) {
            return new ArrayList<>(ALL);
        }
    }
}
