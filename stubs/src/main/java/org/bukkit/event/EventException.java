// Stand-in for the Minecraft server's API: a handler threw.
package org.bukkit.event;

public class EventException extends Exception {
    public EventException(Throwable cause) { super(cause); }
}
