/*
 * Holds a command's label and enabled state, both fixed at construction, and the plugin for
 * subclasses, plus a static int array that all commands share through getFlags().
 */
package se.pelnetra.procosmetics;

public abstract class BaseCommand {

    private static int[] flags;

    protected final ProCosmetics plugin;
    private final String label;
    private final boolean enabled;

    public BaseCommand(ProCosmetics plugin, String label, boolean enabled) {
        this.plugin = plugin;
        this.label = label;
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static int[] getFlags() {
        return flags;
    }
}
