// Stand-in for the Minecraft server's API: registers @EventHandler methods by priority and calls them.
package standin;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredListener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Registers and fires handlers much as Bukkit does, but with fewer checks on plugin state and
 * threads.
 */
public class StandInPluginManager implements PluginManager {
    private final List<Plugin> plugins = new ArrayList<>();

    public void addPlugin(Plugin plugin) { plugins.add(plugin); }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Bukkit throws IllegalPluginAccessException for a plugin that is not enabled; this method
        // registers the handlers anyway.
        Set<Method> methods = new LinkedHashSet<>();
        Collections.addAll(methods, listener.getClass().getMethods());
        Collections.addAll(methods, listener.getClass().getDeclaredMethods());
        for (Method method : methods) {
            EventHandler eh = method.getAnnotation(EventHandler.class);
            if (eh == null || method.isBridge() || method.isSynthetic() || method.getParameterCount() != 1) continue;
            Class<?> eventClass = method.getParameterTypes()[0];
            if (!Event.class.isAssignableFrom(eventClass)) continue;
            method.setAccessible(true);
            handlerList(eventClass).register(new RegisteredListener(listener, method, eventClass, eh.priority(), plugin, eh.ignoreCancelled()));
        }
    }

    /** The handler list of the nearest class that declares a static getHandlerList(), as Bukkit finds it. */
    static HandlerList handlerList(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Event.class; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("getHandlerList");
                if (Modifier.isStatic(m.getModifiers())) {
                    m.setAccessible(true);
                    return (HandlerList) m.invoke(null);
                }
            } catch (NoSuchMethodException ignored) {
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("Unable to find handler list for event " + clazz.getName() + ". Static getHandlerList method required!");
    }

    @Override
    public void callEvent(Event event) {
        // Handlers of disabled plugins are still called, and the calling thread is not checked
        // against the event's async flag, unlike Bukkit.
        for (RegisteredListener registration : event.getHandlers().getRegisteredListeners()) {
            try {
                registration.callEvent(event);
            } catch (Throwable e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                Bukkit.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + registration.getPlugin().getName(), cause);
            }
        }
    }

    @Override
    public Plugin getPlugin(String name) {
        for (Plugin p : plugins) if (p.getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        plugin.getLogger().info("Disabling " + plugin.getDescription().getFullName());
        ((JavaPlugin) plugin).setEnabled(false);
        Bukkit.getScheduler().cancelTasks(plugin);
        HandlerList.unregisterAll(plugin);
    }
}
