// Stand-in for the Minecraft server's API: world effects.
package org.bukkit;

public enum Effect {
    STEP_SOUND, ENDER_SIGNAL
}
