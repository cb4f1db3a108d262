package se.pelnetra.procosmetics.cosmetic.deatheffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class LightningDeathEffect extends AbstractDeathEffect {
    public LightningDeathEffect(ProCosmetics cosmetics, User user, DeathEffectType type) {
        super(cosmetics, user, type);
    }

    @Override
    protected void playEffect(Location location) {
        // Visual only: unlike strikeLightning it deals no damage and starts no fire. It uses the
        // player's world.
        player.getWorld().strikeLightningEffect(location);
    }
}
