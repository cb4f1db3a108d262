// Stand-in for the Minecraft server's API: the server (version, players, world, scheduler, plugin manager).
package standin;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Holds one world, players keyed by name, and its own scheduler and plugin manager. Ticks and
 * player joins and quits are driven by explicit calls to tick(), join() and quit(), in place of a
 * network and game loop.
 */
public class StandInServer implements Server {
    private static final String[][] VERSIONS = {
        {"1.8.8", "v1_8_R3"}, {"1.12.2", "v1_12_R1"}, {"1.13.2", "v1_13_R2"}, {"1.14.4", "v1_14_R1"},
        {"1.15.2", "v1_15_R1"}, {"1.16.5", "v1_16_R3"}, {"1.17.1", "v1_17_R1"}};
    private final Logger logger = logger("");
    private final StandInWorld world = new StandInWorld("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final StandInPluginManager pluginManager = new StandInPluginManager();
    private final StandInScheduler scheduler = new StandInScheduler();
    private final ItemFactory itemFactory = new StandInItemFactory();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override public void sendMessage(String message) { System.out.println(message); }
        @Override public void sendMessage(String[] messages) { for (String m : messages) sendMessage(m); }
        @Override public String getName() { return "CONSOLE"; }
        @Override public Server getServer() { return StandInServer.this; }
        @Override public boolean hasPermission(String permission) { return true; }
    };

    public StandInServer() {
        Bukkit.setServer(this);
    }

    /** The running version from system property standin.version (default 1.13.2). */
    public static String version() { return System.getProperty("standin.version", "1.13.2"); }

    /** The CraftBukkit/NMS package of the running version, e.g. v1_13_R2. */
    public static String versionPackage() {
        for (String[] v : VERSIONS) if (v[0].equals(version())) return v[1];
        return "v" + version().replace('.', '_');
    }

    /** A logger printing `[name] msg` (or just msg) to stdout, stack traces after it. */
    public static Logger logger(String name) {
        Logger l = Logger.getLogger(name.isEmpty() ? "standin" : "standin." + name);
        l.setUseParentHandlers(false);
        for (Handler h : l.getHandlers()) l.removeHandler(h);
        Handler h = new StreamHandler() {
            {
                setOutputStream(System.out);
            }

            @Override
            public synchronized void publish(LogRecord record) {
                super.publish(record);
                flush();
            }
        };
        h.setFormatter(new Formatter() {
            @Override
            public String format(LogRecord r) {
                String level = r.getLevel().intValue() >= java.util.logging.Level.WARNING.intValue() ? r.getLevel() + " " : "";
                String line = level + (name.isEmpty() ? "" : "[" + name + "] ") + formatMessage(r) + System.lineSeparator();
                if (r.getThrown() != null) {
                    java.io.StringWriter sw = new java.io.StringWriter();
                    r.getThrown().printStackTrace(new java.io.PrintWriter(sw));
                    line += sw;
                }
                return line;
            }
        });
        l.addHandler(h);
        return l;
    }

    public StandInWorld world() { return world; }
    public StandInScheduler scheduler() { return scheduler; }
    public StandInPluginManager pluginManager() { return pluginManager; }

    /** Advances the server one tick: tasks, then entity physics. */
    public void tick() {
        scheduler.tick();
        world.tick();
    }

    /** Creates the version's CraftPlayer (plain StandInPlayer if that class is missing), puts it at the spawn, fires PlayerJoinEvent. */
    public Player join(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        Player player;
        try {
            Class<?> c = Class.forName("org.bukkit.craftbukkit." + versionPackage() + ".entity.CraftPlayer");
            Constructor<?> ctor = c.getConstructor(String.class, UUID.class);
            player = (Player) ctor.newInstance(name, uuid);
        } catch (ClassNotFoundException e) {
            player = new StandInPlayer(name, uuid);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the player " + name, e);
        }
        StandInEntity base = StandInEntity.base(player);
        base.location = world.getSpawnLocation();
        players.put(name, player);
        world.addEntity(player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
        // Only PlayerJoinEvent fires, with no pre-login or login event before it. The join message
        // the event ends with is not broadcast, unlike Bukkit.
        pluginManager.callEvent(event);
        return player;
    }

    /** Fires PlayerQuitEvent, then takes the player off the server. */
    public void quit(Player player) {
        // The quit message set by listeners is not broadcast.
        pluginManager.callEvent(new PlayerQuitEvent(player, player.getName() + " left the game"));
        leave(player);
    }

    void kick(Player player, String reason) {
        PlayerKickEvent event = new PlayerKickEvent(player, reason, player.getName() + " left the game");
        pluginManager.callEvent(event);
        if (event.isCancelled()) return;
        quit(player);
    }

    private void leave(Player player) {
        players.remove(player.getName());
        StandInEntity base = StandInEntity.base(player);
        if (base.vehicle != null) base.vehicle.removePassenger(player);
        base.dead = true;
        world.removeEntity(player);
        Record.add("remove " + player.getEntityId() + " PLAYER");
    }

    @Override public String getBukkitVersion() { return version() + "-R0.1-SNAPSHOT"; }
    @Override public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableList(new ArrayList<>(players.values())); }

    @Override
    public Player getPlayerExact(String name) {
        for (Player p : players.values()) if (p.getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    @Override
    public Player getPlayer(UUID id) {
        for (Player p : players.values()) if (p.getUniqueId().equals(id)) return p;
        return null;
    }

    @Override public List<World> getWorlds() { return Collections.singletonList(world); }
    /**
     * Exact, case-sensitive match; Bukkit looks worlds up ignoring case.
     */
    @Override public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
    @Override public PluginManager getPluginManager() { return pluginManager; }
    @Override public BukkitScheduler getScheduler() { return scheduler; }
    @Override public ItemFactory getItemFactory() { return itemFactory; }
    @Override public ConsoleCommandSender getConsoleSender() { return console; }

    @Override
    public boolean dispatchCommand(CommandSender sender, String line) {
        // The command is only recorded and never executed, so this always returns false; Bukkit
        // runs the command and returns whether a target was found.
        Record.add("command " + sender.getName() + ": " + line);
        return false;
    }

    @Override public Logger getLogger() { return logger; }
}
