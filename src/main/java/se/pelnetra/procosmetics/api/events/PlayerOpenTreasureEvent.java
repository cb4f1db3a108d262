/*
 * Bukkit event that carries a treasure opening, with the user, player, treasure and location fixed
 * at construction. It does not implement Cancellable, so listeners can observe it but cannot stop
 * it.
 */
package se.pelnetra.procosmetics.api.events;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import se.pelnetra.procosmetics.treasure.Treasure;
import se.pelnetra.procosmetics.user.User;

public class PlayerOpenTreasureEvent extends Event
{
    /**
     * One HandlerList is shared by every instance. Bukkit finds it through the static
     * getHandlerList, and getHandlers returns the same list.
     */
    private static final HandlerList handlers = new HandlerList();

    private final User user;
    private final Player player;
    private final Treasure treasure;
    private final Location location;

    public PlayerOpenTreasureEvent(User user, Player player, Treasure treasure, Location location)
    {
        this.user = user;
        this.player = player;
        this.treasure = treasure;
        this.location = location;
    }

    public User getUser()
    {
        return user;
    }

    public Player getPlayer()
    {
        return player;
    }

    public Treasure getTreasure()
    {
        return treasure;
    }

    public Location getLocation()
    {
        return location;
    }

    @Override
    public HandlerList getHandlers()
    {
        return handlers;
    }

    public static HandlerList getHandlerList()
    {
        return handlers;
    }
}
