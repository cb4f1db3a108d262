// Stand-in for the Minecraft server's API: a chest block's state.
package org.bukkit.block;

public interface Chest extends BlockState, Lidded {
}
