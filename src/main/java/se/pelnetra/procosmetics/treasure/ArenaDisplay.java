/*
 * Shows a line of text above a point by spawning an invisible armor stand that carries the text as
 * its custom name. show builds and spawns a new entity on each call, and hide despawns the stored
 * one and forgets it.
 */
package se.pelnetra.procosmetics.treasure;

import org.bukkit.Location;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;

/* The name tag that floats above a station while nobody opens it */
public class ArenaDisplay
{
    private final ProCosmetics plugin;
    private final Location location;
    private final String text;
    private AbstractNMSEntity entity;

    public ArenaDisplay(ProCosmetics plugin, Location location, String text)
    {
        this.plugin = plugin;
        this.location = location;
        this.text = text;
    }

    public void show()
    {
        entity = plugin.getNMSEntityManager().createEntity(location.getWorld(), NMSEntityType.ARMOR_STAND);
        entity.setInvisible(true);
        entity.setCustomName(text);
        entity.setPositionRotation(location);
        entity.spawn();
    }

    public void hide()
    {
        // The null check lets hide run before show, or twice, without effect.
        if (entity != null)
        {
            entity.despawn();
            entity = null;
        }
    }
}
