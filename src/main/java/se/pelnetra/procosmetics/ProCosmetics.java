/*
 * Main plugin class and holder of the managers. onEnable stops and disables the plugin when the
 * server version has no MinecraftVersion constant. Otherwise it builds the managers, registers the
 * listeners, and creates users for players already online. Other classes reach the managers
 * through the static getPlugin and its getters. onDisable removes users, finishes treasure chest
 * openers and disables the handler registry.
 */
package se.pelnetra.procosmetics;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import se.pelnetra.procosmetics.nms.NMSEntityManager;
import se.pelnetra.procosmetics.treasure.TreasureChestManager;
import se.pelnetra.procosmetics.user.UserManager;

public class ProCosmetics extends JavaPlugin {

    /**
     * Set by the constructor, which Bukkit calls before onEnable, so static initialisers that call
     * getPlugin can see the instance.
     */
    private static ProCosmetics plugin;

    private ConfigManager configManager;
    private UserManager userManager;
    private NMSEntityManager nmsEntityManager;
    private MenuManager menuManager;
    private TreasureChestManager treasureChestManager;
    private CosmeticItemSpawner cosmeticItemSpawner;
    private EconomyManager economyManager;
    private PlaceholderManager placeholderManager;
    private HandlerRegistry handlerRegistry;
    // Stays null: AbstractSqlUserStorage cannot initialise (hidden strings), so no storage subclass exists.
    private StorageBase storage;

    public ProCosmetics() {
        plugin = this;
    }

    public static ProCosmetics getPlugin() {
        return plugin;
    }

    @Override
    public void onEnable() {
        // VersionUtil's comparison methods dereference the parsed version, so this null check must
        // come before any of them is called.
        if (VersionUtil.getVersion() == null) {
            getLogger().warning("Unsupported server version " + Bukkit.getBukkitVersion() + ", disabling.");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        // The config manager is built first because MenuManager's constructor, among others, reads
        // the config.
        configManager = new ConfigManager(this);
        userManager = new UserManager(this);
        nmsEntityManager = new NMSEntityManager(this);
        menuManager = new MenuManager(this);
        treasureChestManager = new TreasureChestManager(this);
        cosmeticItemSpawner = new CosmeticItemSpawner(this);
        economyManager = new EconomyManager(this);
        placeholderManager = new PlaceholderManager();
        handlerRegistry = new HandlerRegistry(this);

        PluginManager pluginManager = getServer().getPluginManager();
        pluginManager.registerEvents(new PlayerJoinListener(this), this);
        pluginManager.registerEvents(new PlayerQuitListener(this), this);
        pluginManager.registerEvents(new FallDamageListener(this), this);
        pluginManager.registerEvents(new DeathDropListener(this), this);
        pluginManager.registerEvents(new GameModeListener(this), this);
        pluginManager.registerEvents(new MenuCloseListener(this), this);
        pluginManager.registerEvents(new BlockFormListener(), this);
        pluginManager.registerEvents(new ShearProtectionListener(), this);
        // The three managers are listeners too, so their event handlers are only active from this
        // point on.
        pluginManager.registerEvents(menuManager, this);
        pluginManager.registerEvents(treasureChestManager, this);
        pluginManager.registerEvents(handlerRegistry, this);
        // v1_8 is the only constant below v1_12, so only 1.8 servers skip the swap-hand listener.
        if (VersionUtil.isAtLeast(MinecraftVersion.v1_12)) {
            pluginManager.registerEvents(new SwapHandListener(this), this);
        }
        try {
            // Class.forName probes for an optional vanish event class, and the matching listener
            // is registered only when that class exists.
            Class.forName("net.ess3.api.events.VanishStatusChangeEvent");
            pluginManager.registerEvents(new VanishListener(this), this);
        } catch (ClassNotFoundException ignored) {
        }
        try {
            Class.forName("com.Zrips.CMI.events.CMIPlayerVanishEvent");
            pluginManager.registerEvents(new CMIVanishListener(this), this);
        } catch (ClassNotFoundException ignored) {
        }

        // Players who are already online, for example after a reload, get users here because their
        // join event has already passed.
        for (Player player : getServer().getOnlinePlayers()) {
            userManager.createUser(player);
        }
    }

    @Override
    public void onDisable() {
        // A null user manager means onEnable returned at the version check, so no manager exists
        // and nothing needs cleanup.
        if (userManager == null) {
            return;
        }
        userManager.removeUsers();
        treasureChestManager.finishOpeners();
        handlerRegistry.disable();
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public NMSEntityManager getNMSEntityManager() {
        return nmsEntityManager;
    }

    public MenuManager getMenuManager() {
        return menuManager;
    }

    public TreasureChestManager getTreasureChestManager() {
        return treasureChestManager;
    }

    public CosmeticItemSpawner getCosmeticItemSpawner() {
        return cosmeticItemSpawner;
    }

    public EconomyManager getEconomyManager() {
        return economyManager;
    }

    public PlaceholderManager getPlaceholderManager() {
        return placeholderManager;
    }

    public HandlerRegistry getHandlerRegistry() {
        return handlerRegistry;
    }

    public StorageBase getStorageDatabase() {
        return storage;
    }
}
