// Stand-in for the Minecraft server's API: entity status effects.
package org.bukkit;

public enum EntityEffect {
    HURT, IRON_GOLEM_ROSE
}
