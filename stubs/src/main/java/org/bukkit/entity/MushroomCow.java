// Stand-in for the Minecraft server's API: the MushroomCow entity.
package org.bukkit.entity;

public interface MushroomCow extends Cow {
}
