/*
 * Builds the menu opener item from the "menu-item" config section when constructed, puts it in
 * each joining player's configured hotbar slot, and hides the armor stands of menus that are
 * already open from that player. A right-click with an item equal to the opener opens a HomeMenu
 * for the player's user. A right-click on one of the user's own 3D menu buttons is cancelled and
 * handed to that button. The constructor reads the config, so the config manager must be built
 * first.
 */
package se.pelnetra.procosmetics;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;

import se.pelnetra.procosmetics.user.User;

/**
 * Gives every joining player the menu opener and routes clicks to the 3D menus.
 */
public class MenuManager implements Listener
{
    /**
     * Key of the opener's builder in itemBuilders.
     */
    private static final String OPENER_KEY = "menu_opener";

    private static boolean valid = true;
    private static boolean enabled = true;
    private static boolean active;

    private final ProCosmetics plugin;
    private final Map<String, ItemBuilder> itemBuilders = new HashMap<>();
    private final int openerSlot;

    public MenuManager(ProCosmetics plugin)
    {
        this.plugin = plugin;

        ConfigFile config = plugin.getConfigManager().getConfig("config");
        // Material.valueOf throws IllegalArgumentException when the configured name is not a
        // Material constant, so a bad config stops the constructor.
        itemBuilders.put(OPENER_KEY, new ItemBuilder(Material.valueOf(config.getString("menu-item.material"))).setDisplayName(config.getString("menu-item.name")));
        openerSlot = config.getInt("menu-item.slot");
    }

    public ItemBuilder getItemBuilder(String key)
    {
        return itemBuilders.get(key);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event)
    {
        // A fresh stack is built from the builder, so it is the same stack that onInteract
        // compares against.
        event.getPlayer().getInventory().setItem(openerSlot, getItemBuilder(OPENER_KEY).toItemStack());

        // The slots of every menu already open stay hidden from the new player.
        for (Player player : Bukkit.getOnlinePlayers()) {
            User user = plugin.getUserManager().getUser(player);

            if (user != null && user.get3DMenu() != null) {
                for (CosmeticSlot slot : user.get3DMenu().getButtons()) {
                    slot.getEntity().hideFrom(event.getPlayer());
                }
            }
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event)
    {
        Action action = event.getAction();

        // event.getItem() is null for an empty hand, and equals then returns false. ItemStack
        // equality checks type, meta and amount, so a renamed opener or a stack of two is not
        // treated as the opener.
        if ((action != Action.RIGHT_CLICK_AIR && action != Action.RIGHT_CLICK_BLOCK) || !getItemBuilder(OPENER_KEY).toItemStack().equals(event.getItem())) {
            return;
        }

        // The event is cancelled before the user lookup, so the opener is never used as a normal
        // item, even when no menu opens.
        event.setCancelled(true);

        User user = plugin.getUserManager().getUser(event.getPlayer());

        // A missing user or a failed canOpen check leaves the click cancelled with no menu opened.
        if (user != null && user.canOpen()) {
            new HomeMenu(plugin, user).open();
        }
    }

    @EventHandler
    public void onInteractAtEntity(PlayerInteractAtEntityEvent event)
    {
        Player player = event.getPlayer();
        User user = plugin.getUserManager().getUser(player);

        if (user == null || user.get3DMenu() == null) {
            return;
        }

        // Only the buttons of the clicking player's own menu are checked. Clicks on any other
        // entity are not cancelled.
        for (CosmeticSlot slot : user.get3DMenu().getButtons()) {
            if (slot.getEntity().matches(event.getRightClicked())) {
                event.setCancelled(true);
                // The click may close the menu and clear the slot list, so stop iterating first.
                slot.click(player);
                return;
            }
        }
    }

    public static boolean isValid()
    {
        return valid;
    }

    public static boolean isEnabled()
    {
        return enabled;
    }

    public static boolean isActive()
    {
        return active;
    }
}
