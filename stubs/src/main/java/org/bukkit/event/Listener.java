// Stand-in for the Minecraft server's API: marker for classes with event handlers.
package org.bukkit.event;

public interface Listener {
}
