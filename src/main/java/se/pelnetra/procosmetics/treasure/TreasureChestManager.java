/*
 * Loads every treasure kind and every station from the treasures config, then turns right-clicks
 * on a station's centre block into treasure openings. An opening starts only when the station is
 * free and the user is not already opening one. It uses the first treasure, in config order, for
 * which the user holds a key, and spends one key. The treasure's animation setting picks the
 * opener class, and finishOpeners ends all running openings.
 */
package se.pelnetra.procosmetics.treasure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.ConfigFile;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class TreasureChestManager implements Listener
{
    private final ProCosmetics plugin;
    /**
     * Insertion order follows the config and decides which treasure's key is used first.
     */
    private final Map<String, Treasure> treasures = new LinkedHashMap<>();
    private final List<TreasureArena> arenas = new ArrayList<>();

    public TreasureChestManager(ProCosmetics plugin)
    {
        this.plugin = plugin;
        ConfigFile config = plugin.getConfigManager().getConfig("treasures");

        for (String name : config.getKeys("treasures"))
        {
            treasures.put(name, new Treasure(config, name));
        }
        for (String station : config.getStringList("stations"))
        {
            // A station string reads world,x,y,z, such as world,100,64,-20. Fewer than four parts
            // throw, and an unknown world name gives a null world.
            String[] parts = station.split(",");
            arenas.add(new TreasureArena(plugin, new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]),
                    Double.parseDouble(parts[2]), Double.parseDouble(parts[3]))));
        }
    }

    public Collection<Treasure> getTreasures()
    {
        return treasures.values();
    }

    @EventHandler
    public void onStationClick(PlayerInteractEvent event)
    {
        // Only block right-clicks pass, so getClickedBlock below is non-null.
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK)
        {
            return;
        }

        for (TreasureArena arena : arenas)
        {
            // Index 0 of the arena's blocks is its centre block.
            if (!arena.getBlocks().get(0).getLocation().equals(event.getClickedBlock().getLocation()))
            {
                continue;
            }
            // The event is cancelled before the busy checks, so a click on a busy station still
            // has no normal effect.
            event.setCancelled(true);
            User user = plugin.getUserManager().getUser(event.getPlayer());

            if (user == null || arena.getOpener() != null || user.getCurrentStation() != null)
            {
                return;
            }

            // With common then rare in the config and keys 0 and 2, rare is picked and drops to 1.
            for (Treasure treasure : treasures.values())
            {
                int keys = user.getTreasureKeys().getOrDefault(treasure, 0);

                if (keys >= 1)
                {
                    arena.setOpener(createOpener(arena, treasure, user));
                    user.setCurrentStation(arena);
                    user.setTreasureKeys(treasure, keys - 1);
                    return;
                }
            }
            return;
        }
    }

    private TreasureOpener createOpener(TreasureArena arena, Treasure treasure, User user)
    {
        // An unknown name falls back to the chest animation, and a null animation throws
        // NullPointerException.
        switch (treasure.getAnimation())
        {
            case "CHEST_DROP":
                return new ChestDropAnimation(plugin, arena, treasure, user);
            case "ENDER_CHEST":
                return new EnderChestTreasureAnimation(plugin, arena, treasure, user);
            default:
                return new ChestTreasureAnimation(plugin, arena, treasure, user);
        }
    }

    /* At disable: every running opening ends, so its arena is put back */
    public void finishOpeners()
    {
        for (TreasureArena arena : arenas)
        {
            if (arena.getOpener() != null)
            {
                arena.getOpener().finish();
            }
        }
    }
}
