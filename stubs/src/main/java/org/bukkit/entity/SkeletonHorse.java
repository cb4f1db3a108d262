// Stand-in for the Minecraft server's API: the SkeletonHorse entity.
package org.bukkit.entity;

public interface SkeletonHorse extends AbstractHorse {
}
