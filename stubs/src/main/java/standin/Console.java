// Stand-in for the Minecraft server's API: the server's start and console (one command a line from stdin).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import net.ess3.api.IUser;
import net.ess3.api.events.VanishStatusChangeEvent;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public final class Console {
    private static StandInServer server;
    private static JavaPlugin plugin;

    private Console() { }

    public static void main(String[] args) throws Exception {
        boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            run(line);
        }
        shutdown();
        System.exit(0);
    }

    public static StandInServer server() { return server; }

    /** Starts the server and the plugin named by plugin.yml on the class path (once per JVM); returns the plugin. */
    public static synchronized Plugin boot() {
        if (plugin != null) return plugin;
        server = new StandInServer();
        server.getLogger().info("Starting stand-in server for Minecraft " + StandInServer.version() + " (" + StandInServer.versionPackage() + ")");
        try (InputStream yml = Console.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (yml == null) throw new IllegalStateException("plugin.yml not found on the class path");
            Map<String, Object> map = new Yaml().load(yml);
            PluginDescriptionFile description = new PluginDescriptionFile(map);
            // The data folder goes under a new temporary directory, where a server would use its
            // own plugins folder.
            File dataFolder = new File(Files.createTempDirectory("standin").toFile(), "plugins/" + description.getName());
            plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
            plugin.init(server, description, dataFolder, StandInServer.logger(description.getName()));
            server.pluginManager().addPlugin(plugin);
            plugin.getLogger().info("Loading " + description.getFullName());
            plugin.onLoad();
            plugin.getLogger().info("Enabling " + description.getFullName());
            try {
                plugin.setEnabled(true);
            } catch (Throwable e) {
                server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + description.getFullName(), e);
                server.pluginManager().disablePlugin(plugin);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot start the plugin", e);
        }
        server.getLogger().info("Done; " + (plugin.isEnabled() ? plugin.getName() + " is enabled" : plugin.getName() + " is disabled"));
        return plugin;
    }

    /** Disables the plugin. */
    public static synchronized void shutdown() {
        if (plugin != null && plugin.isEnabled()) server.pluginManager().disablePlugin(plugin);
    }

    /** Runs one console command; errors are logged, never thrown. */
    public static void run(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            if (!command(a)) Record.add("unknown command: " + line);
        } catch (IllegalArgumentException e) {
            System.out.println("error: " + e.getMessage());
        } catch (Exception e) {
            server.getLogger().log(Level.SEVERE, "Console command failed: " + line, e);
        }
    }

    private static boolean command(String[] a) {
        if (a.length == 2 && a[0].equals("join")) {
            server.join(a[1]);
            return true;
        }
        if (a.length == 2 && a[0].equals("quit")) {
            server.quit(player(a[1]));
            return true;
        }
        if (a.length == 2 && a[0].equals("tick")) {
            int n = Integer.parseInt(a[1]);
            for (int i = 0; i < n; i++) server.tick();
            return true;
        }
        if (a.length == 1 && a[0].equals("entities")) {
            for (Entity e : server.world().getEntities()) {
                String name = e instanceof Player ? e.getName() : e.getCustomName() != null ? e.getCustomName() : "-";
                Record.add("entity " + e.getEntityId() + " " + e.getType() + " " + name + " " + Record.xyz(e.getLocation()));
            }
            return true;
        }
        if (a.length < 2 || server.getPlayerExact(a[0]) == null) return false;
        Player p = player(a[0]);
        StandInEntity base = StandInEntity.base(p);
        PlayerInventory inv = p.getInventory();
        switch (a[1] + "/" + a.length) {
            case "right-click/2":
            case "left-click/2": {
                boolean right = a[1].startsWith("right");
                Block target = p.getTargetBlock(null, 5);
                boolean hit = target.getType() != Material.AIR;
                Action action = right ? (hit ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR) : (hit ? Action.LEFT_CLICK_BLOCK : Action.LEFT_CLICK_AIR);
                call(new PlayerInteractEvent(p, action, held(p), hit ? target : null, hit ? face(p, target) : null));
                return true;
            }
            case "interact/3": {
                Entity e = entity(a[2]);
                // The clicked position is a fixed vector, (0, 1, 0) when the entity's Y is above 0
                // and zero otherwise, not the real hit point the game reports.
                call(new PlayerInteractAtEntityEvent(p, e, new Vector(0, e.getLocation().getY() > 0 ? 1 : 0, 0)));
                call(new PlayerInteractEntityEvent(p, e));
                return true;
            }
            case "sneak/3": {
                boolean on = onOff(a[2]);
                if (!call(new PlayerToggleSneakEvent(p, on))) p.setSneaking(on);
                if (on && p.isInsideVehicle()) p.leaveVehicle();
                return true;
            }
            case "move/5":
            case "move/7": {
                Location from = p.getLocation();
                Location to = new Location(p.getWorld(), Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), from.getYaw(), from.getPitch());
                if (a.length == 7) {
                    to.setYaw(Float.parseFloat(a[5]));
                    to.setPitch(Float.parseFloat(a[6]));
                }
                PlayerMoveEvent event = new PlayerMoveEvent(p, from, to);
                if (!call(event)) {
                    base.moveTo(event.getTo());
                    Record.add("move " + p.getEntityId() + " PLAYER " + Record.xyz(p.getLocation()));
                }
                return true;
            }
            case "ground/3":
                base.setOnGround(onOff(a[2]));
                return true;
            case "shoot/2": {
                Arrow arrow = p.launchProjectile(Arrow.class);
                ItemStack bow = held(p) != null ? held(p) : new ItemStack(Material.BOW);
                // Force is always 1.0, and an empty hand is reported as a new bow.
                if (call(new EntityShootBowEvent(p, bow, arrow, 1.0f))) arrow.remove();
                return true;
            }
            case "die/2": {
                List<ItemStack> drops = new ArrayList<>();
                for (ItemStack item : inv.getContents()) if (item != null && item.getType() != Material.AIR) drops.add(item);
                // Dropped experience is 0; after the event no drops are spawned and the inventory
                // is not cleared, unlike a real death.
                PlayerDeathEvent event = new PlayerDeathEvent(p, drops, 0, p.getName() + " died");
                call(event);
                if (event.getDeathMessage() != null) Record.add("chat *: " + event.getDeathMessage());
                return true;
            }
            case "gamemode/3": {
                GameMode mode = GameMode.valueOf(a[2].toUpperCase());
                if (!call(new PlayerGameModeChangeEvent(p, mode))) p.setGameMode(mode);
                return true;
            }
            case "hold/3": {
                int slot = Integer.parseInt(a[2]);
                if (!call(new PlayerItemHeldEvent(p, inv.getHeldItemSlot(), slot))) inv.setHeldItemSlot(slot);
                return true;
            }
            case "swap/2": {
                PlayerSwapHandItemsEvent event = new PlayerSwapHandItemsEvent(p, inv.getItemInOffHand(), inv.getItemInMainHand());
                if (!call(event)) {
                    inv.setItemInMainHand(event.getMainHandItem());
                    inv.setItemInOffHand(event.getOffHandItem());
                }
                return true;
            }
            case "vanish/3": {
                IUser user = () -> p;
                call(new VanishStatusChangeEvent(user, user, onOff(a[2])));
                return true;
            }
            case "cmivanish/2":
                call(new com.Zrips.CMI.events.CMIPlayerVanishEvent(p));
                return true;
            case "shear/3": {
                Entity e = entity(a[2]);
                if (!call(new PlayerShearEntityEvent(p, e)) && e instanceof Sheep) ((Sheep) e).setSheared(true);
                return true;
            }
            case "hit/3": {
                Player target = player(a[2]);
                // Damage is always 1.0, with no weapon, armour or attack cooldown applied.
                EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(p, target, EntityDamageEvent.DamageCause.ENTITY_ATTACK, 1.0);
                if (!call(event)) target.damage(event.getDamage());
                return true;
            }
            default:
                return false;
        }
    }

    /** Calls the event; true if it ended cancelled. */
    private static boolean call(Event event) {
        server.getPluginManager().callEvent(event);
        return event instanceof org.bukkit.event.Cancellable && ((org.bukkit.event.Cancellable) event).isCancelled();
    }

    private static ItemStack held(Player p) {
        ItemStack item = p.getInventory().getItemInMainHand();
        return item == null || item.getType() == Material.AIR ? null : item;
    }

    /**
     * Picks the face on the axis where the eye is farthest from the block centre, not the face a
     * sight ray would hit as on a server; an eye offset of (2, 0.5, -1) gives EAST.
     */
    private static BlockFace face(Player p, Block target) {
        Location eye = p.getEyeLocation();
        double dx = eye.getX() - (target.getX() + 0.5), dy = eye.getY() - (target.getY() + 0.5), dz = eye.getZ() - (target.getZ() + 0.5);
        if (Math.abs(dy) >= Math.abs(dx) && Math.abs(dy) >= Math.abs(dz)) return dy > 0 ? BlockFace.UP : BlockFace.DOWN;
        if (Math.abs(dx) >= Math.abs(dz)) return dx > 0 ? BlockFace.EAST : BlockFace.WEST;
        return dz > 0 ? BlockFace.SOUTH : BlockFace.NORTH;
    }

    private static boolean onOff(String s) {
        if (s.equals("on")) return true;
        if (s.equals("off")) return false;
        throw new IllegalArgumentException("on or off expected: " + s);
    }

    private static Player player(String name) {
        Player p = server.getPlayerExact(name);
        if (p == null) throw new IllegalArgumentException("No player " + name);
        return p;
    }

    private static Entity entity(String id) {
        Entity e = server.world().getEntity(Integer.parseInt(id));
        if (e == null) throw new IllegalArgumentException("No entity " + id);
        return e;
    }
}
