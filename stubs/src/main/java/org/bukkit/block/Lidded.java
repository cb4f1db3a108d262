// Stand-in for the Minecraft server's API: a block with a lid (chests).
package org.bukkit.block;

public interface Lidded {
    void open();
    void close();
}
