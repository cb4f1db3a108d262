// Stand-in for the Minecraft server's API: one registered event handler method.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventException;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class RegisteredListener {
    private final Listener listener;
    private final EventPriority priority;
    private final Plugin plugin;
    private final Method method;
    private final Class<?> eventClass;
    private final boolean ignoreCancelled;

    public RegisteredListener(Listener listener, Method method, Class<?> eventClass, EventPriority priority, Plugin plugin, boolean ignoreCancelled) {
        this.listener = listener;
        this.method = method;
        this.eventClass = eventClass;
        this.priority = priority;
        this.plugin = plugin;
        this.ignoreCancelled = ignoreCancelled;
    }

    public Listener getListener() { return listener; }
    public Plugin getPlugin() { return plugin; }
    public EventPriority getPriority() { return priority; }

    /**
     * Calls the method by reflection with no EventExecutor, unlike Bukkit; only
     * IllegalAccessException is wrapped here, so an IllegalArgumentException from invoke escapes,
     * where Bukkit wraps any Throwable.
     */
    public void callEvent(Event event) throws EventException {
        if (!eventClass.isInstance(event)) return;
        if (ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled()) return;
        try {
            method.invoke(listener, event);
        } catch (InvocationTargetException e) {
            throw new EventException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new EventException(e);
        }
    }
}
