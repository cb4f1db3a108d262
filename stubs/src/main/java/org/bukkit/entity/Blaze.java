// Stand-in for the Minecraft server's API: the Blaze entity.
package org.bukkit.entity;

public interface Blaze extends Monster {
}
