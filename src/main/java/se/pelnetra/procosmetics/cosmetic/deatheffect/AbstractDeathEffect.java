/*
 * Listens for the owner's death and hands the death location to the subclass's playEffect.
 */
package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.PlayerDeathEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

/**
 * Plays its effect where the owner dies. LOWEST runs it before DeathDropListener.
 */
public abstract class AbstractDeathEffect extends AbstractCosmetic {

    public AbstractDeathEffect(ProCosmetics cosmetics, User user, DeathEffectType type) {
        super(cosmetics, user, type, CosmeticCategory.DEATH_EFFECTS);
    }

    protected abstract void playEffect(Location location);

    @EventHandler(priority = EventPriority.LOWEST)
    public void onDeath(PlayerDeathEvent event) {
        // Compared by reference, so only the equipped owner's death triggers the effect; the
        // location is read while the death event fires, before respawn.
        if (event.getEntity() == player) {
            playEffect(player.getLocation());
        }
    }
}
