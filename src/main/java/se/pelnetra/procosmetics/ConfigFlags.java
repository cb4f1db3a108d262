/*
 * Keeps static boolean switches with getters and setters; flagged and checked start true and the
 * rest start false. Instances are repeating Bukkit tasks that record whether they were scheduled.
 */
package se.pelnetra.procosmetics;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Opaque flags, each at the value under which the code takes its natural path, and the
 * repeating-task base of EquipmentPacketSender.
 */
public abstract class ConfigFlags extends BukkitRunnable {

    private static boolean enabled;
    private static boolean active;
    private static boolean flagged = true;
    private static boolean flagSet;
    private static boolean checked = true;
    private static boolean toggled;
    private static boolean vanishCompatible;

    /**
     * Set only after runTaskTimer returns, so destroy cancels only a scheduled task. Bukkit throws
     * IllegalStateException when cancel is called on a runnable that was never scheduled.
     */
    private boolean started;

    public void start(Plugin plugin, long delay, long period) {
        // Delay and period are counted in server ticks.
        runTaskTimer(plugin, delay, period);
        started = true;
    }

    public void destroy() {
        if (started) {
            cancel();
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean value) {
        active = value;
    }

    public static boolean isFlagged() {
        return flagged;
    }

    public static void setFlagged(boolean value) {
        flagged = value;
    }

    public static boolean isFlagSet() {
        return flagSet;
    }

    public static void setFlag(boolean value) {
        flagSet = value;
    }

    /**
     * This class has no setter for this value, so it returns its initial true.
     */
    public static boolean checkFlag() {
        return checked;
    }

    public static boolean isToggled() {
        return toggled;
    }

    public static void setToggled(boolean value) {
        toggled = value;
    }

    public static boolean isVanishCompatible() {
        return vanishCompatible;
    }

    public static void setVanishCompatible(boolean value) {
        vanishCompatible = value;
    }
}
