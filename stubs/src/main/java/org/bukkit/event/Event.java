// Stand-in for the Minecraft server's API: base of every event.
package org.bukkit.event;

public abstract class Event {
    /**
     * The async flag is kept, but unlike Bukkit there is no isAsynchronous() to read it.
     */
    private final boolean async;

    public Event() { this(false); }
    public Event(boolean isAsync) { this.async = isAsync; }

    public String getEventName() { return getClass().getSimpleName(); }
    public abstract HandlerList getHandlers();

    public enum Result { DENY, DEFAULT, ALLOW }
}
