/*
 * Tracks the owner's bow projectiles in a list. The shoot listener adds them, the tick timer
 * started on equip calls onUpdate at each live one, and the hit listener removes one and calls
 * onArrowHit where it landed.
 */
package se.pelnetra.procosmetics.cosmetic.arroweffect;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;

/**
 * Follows the arrows the owner shoots from a bow: a trail each tick while one flies, an effect
 * where it lands.
 */
public abstract class AbstractArrowEffect extends AbstractCosmetic {

    private final List<Entity> arrows = new ArrayList<>();

    public AbstractArrowEffect(ProCosmetics cosmetics, User user, ArrowEffectType type) {
        super(cosmetics, user, type, CosmeticCategory.ARROW_EFFECTS);
    }

    protected abstract void onUpdate(Location location);

    protected abstract void onArrowHit(Location location);

    @Override
    protected void onEquip() {
        startTimer(cosmetics, 0L, 1L);
    }

    @Override
    protected void onUnequip() {
        arrows.clear();
    }

    @Override
    public void run() {
        // Pruned first, so arrows removed without a hit event, such as despawned ones, get no more
        // trail updates.
        arrows.removeIf(arrow -> !arrow.isValid());

        for (Entity arrow : arrows) {
            onUpdate(arrow.getLocation());
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onShoot(EntityShootBowEvent event) {
        // ignoreCancelled keeps cancelled shots out, and only the owner's shots whose projectile
        // is a Projectile are added.
        if (event.getEntity() == player && event.getProjectile() instanceof Projectile) {
            arrows.add(event.getProjectile());
        }
    }

    @EventHandler
    public void onHit(ProjectileHitEvent event) {
        // remove returns true only for a tracked arrow, so other players' projectiles are skipped
        // and each arrow triggers its landing effect once.
        if (arrows.remove(event.getEntity())) {
            onArrowHit(event.getEntity().getLocation());
        }
    }
}
