/*
 * Base for equipped cosmetics, which are both a BukkitRunnable and an event listener. equip
 * registers the listener and calls the onEquip hook. Subclasses may schedule run through
 * startTimer. unequip tears down at most once: it cancels a started timer, unregisters the
 * listener, calls onUnequip, clears the user's slot if it still holds this cosmetic, and messages
 * the player unless silent.
 */
package se.pelnetra.procosmetics.cosmetic;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public abstract class AbstractCosmetic extends BukkitRunnable implements Listener {

    /**
     * Read once when the class initialises, so the plugin and its config must be loaded before the
     * first cosmetic class is used. Later config changes are not seen.
     */
    protected static final boolean TOSS_ITEMS = ProCosmetics.getPlugin().getConfigManager().getConfig("config").getBoolean("toss-items");

    protected final ProCosmetics cosmetics;
    protected final User user;
    protected final Player player;
    protected final AbstractCosmeticType type;
    protected final CosmeticCategory category;
    /**
     * Tracks whether the runnable was scheduled, because cancelling an unscheduled BukkitRunnable
     * throws IllegalStateException.
     */
    private boolean timerStarted;
    private boolean unequipped;

    protected AbstractCosmetic(ProCosmetics cosmetics, User user, AbstractCosmeticType type, CosmeticCategory category) {
        this.cosmetics = cosmetics;
        this.user = user;
        this.player = user.getPlayer();
        this.type = type;
        this.category = category;
    }

    public Player getPlayer() {
        return player;
    }

    public AbstractCosmeticType getCosmeticType() {
        return type;
    }

    protected void onEquip() {}

    protected void onUnequip() {}

    @Override
    public void run() {}

    protected void startTimer(Plugin plugin, long delay, long period) {
        runTaskTimer(plugin, delay, period);
        // The flag is set only after runTaskTimer returns, so a failed scheduling leaves unequip
        // from calling cancel.
        timerStarted = true;
    }

    public void equip() {
        cosmetics.getServer().getPluginManager().registerEvents(this, cosmetics);
        onEquip();
    }

    public void unequip(boolean silent) {
        // A second call returns here, so hooks and messages never run twice.
        if (unequipped) {
            return;
        }
        unequipped = true;
        if (timerStarted) {
            cancel();
        }
        HandlerList.unregisterAll(this);
        onUnequip();
        // Compares identity, so a newer cosmetic already equipped in the same category is not
        // cleared.
        if (user.getCosmetic(category) == this) {
            user.setCosmetic(category, null);
        }
        if (!silent) {
            player.sendMessage("You unequipped " + type.getName() + ".");
        }
    }
}
