// Stand-in for the Minecraft server's API: an ender chest block's state.
package org.bukkit.block;

public interface EnderChest extends BlockState, Lidded {
}
