/*
 * Wraps the armor stand for one menu slot. spawn must run before updateItem, which uses the entity
 * directly. After despawn, hideFrom and matches do nothing and return false.
 */
package se.pelnetra.procosmetics;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;

/**
 * The armor stand that shows a menu slot's item on its head, seen only by the menu's player.
 */
public class SlotEntity
{
    private final Location location;
    private AbstractNMSEntity entity;

    public SlotEntity(Location location)
    {
        this.location = location;
    }

    public void spawn(Player viewer, ItemStack item, boolean arrow)
    {
        // Each call builds a new armor stand and stores it in entity.
        entity = ProCosmetics.getPlugin().getNMSEntityManager().createEntity(location.getWorld(), NMSEntityType.ARMOR_STAND);
        entity.setPositionRotation(location);
        entity.setInvisible(true);
        entity.setInvulnerable(true);
        // Arrow slots get only the helmet and no name. Other slots go through updateItem, which
        // also sets the name.
        if (arrow) {
            entity.setHelmet(item);
        } else {
            updateItem(item);
        }

        // Every other online player is hidden from the stand before spawn, so only the viewer ever
        // sees it.
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (!player.equals(viewer)) {
                entity.hideFrom(player);
            }
        }

        entity.spawn();
    }

    /**
     * Shows the item, and its name above the stand; an empty slot shows neither.
     */
    public void updateItem(ItemStack item)
    {
        entity.setHelmet(item);
        // A null item clears the name together with the helmet.
        entity.setCustomName(item == null ? null : item.getItemMeta().getDisplayName());
    }

    public void hideFrom(Player player)
    {
        if (entity != null) {
            entity.hideFrom(player);
        }
    }

    public void despawn(Player viewer)
    {
        if (entity != null) {
            entity.despawn();
            // Clearing the reference makes later hideFrom and matches calls no-ops, and matches
            // returns false.
            entity = null;
        }
    }

    public boolean matches(Entity other)
    {
        // Compares the wrapped Bukkit entity with the clicked one.
        return entity != null && entity.getEntity().equals(other);
    }

    public Location getLocation()
    {
        return location;
    }
}
