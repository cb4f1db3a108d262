// Stand-in for the Minecraft server's API: an online player (each version's CraftPlayer extends it).
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

/**
 * Records chat, sounds, effects, block changes, visibility changes and velocity through Record
 * rather than sending packets, and keeps the rest of the player state in plain fields without
 * Bukkit's argument checks.
 */
public class StandInPlayer extends StandInLivingEntity implements Player {
    private final String name;
    private final PlayerInventory inventory;
    private final Set<Integer> hidden = new HashSet<>();
    private EntityEquipment equipment;
    private String displayName;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean sneaking, flying, allowFlight, collides = true;
    private float walkSpeed = 0.2f;
    private final Spigot spigot = new Spigot() {
        @Override public boolean getCollidesWithEntities() { return collides; }
        @Override public void setCollidesWithEntities(boolean c) { collides = c; }
        @Override public void sendMessage(net.md_5.bungee.api.chat.BaseComponent... components) { sendMessage(net.md_5.bungee.api.ChatMessageType.CHAT, components); }

        @Override
        public void sendMessage(net.md_5.bungee.api.ChatMessageType position, net.md_5.bungee.api.chat.BaseComponent... components) {
            StringBuilder text = new StringBuilder();
            for (net.md_5.bungee.api.chat.BaseComponent c : components) text.append(c.toPlainText());
            Record.add((position == net.md_5.bungee.api.ChatMessageType.ACTION_BAR ? "actionbar " : "chat ") + name + ": " + text);
        }
    };

    public StandInPlayer(String name, UUID uuid) {
        super(EntityType.PLAYER, Bukkit.getServer() == null ? null : Bukkit.getWorlds().get(0).getSpawnLocation(), uuid);
        this.name = name;
        this.displayName = name;
        this.inventory = new StandInPlayerInventory(this);
    }

    @Override public String getName() { return name; }
    @Override public void sendMessage(String message) { Record.add("chat " + name + ": " + message); }
    @Override public boolean isOnline() { return Bukkit.getServer() != null && Bukkit.getPlayer(getUniqueId()) == this; }
    @Override public Player getPlayer() { return isOnline() ? this : null; }
    @Override public String getDisplayName() { return displayName; }
    @Override public void setDisplayName(String name) { displayName = name; }
    @Override public boolean isSneaking() { return sneaking; }
    @Override public void setSneaking(boolean sneak) { sneaking = sneak; }
    @Override public void updateInventory() { Record.add("updateinventory " + name); }
    @Override public boolean isFlying() { return flying; }
    /**
     * Bukkit throws when flying is turned on while getAllowFlight() is false; this setter has no
     * such check.
     */
    @Override public void setFlying(boolean value) { flying = value; }
    @Override public boolean getAllowFlight() { return allowFlight; }
    @Override public void setAllowFlight(boolean flight) { allowFlight = flight; if (!flight) flying = false; }
    /**
     * There is no range check here; Bukkit throws IllegalArgumentException for speeds outside -1
     * to 1.
     */
    @Override public void setWalkSpeed(float value) { walkSpeed = value; }

    @Override public void playSound(Location l, Sound sound, float volume, float pitch) { playSound(l, String.valueOf(sound), volume, pitch); }

    @Override
    public void playSound(Location l, String sound, float volume, float pitch) {
        Record.add("sound " + sound + " " + Record.xyz(l) + " vol=" + Record.num(volume) + " pitch=" + Record.num(pitch) + " to=" + name);
    }

    @Override public void playEffect(Location l, Effect effect, int data) { playEffect(l, effect, (Object) data); }
    @Override public <T> void playEffect(Location l, Effect effect, T data) { Record.add("effect " + effect + " " + Record.xyz(l) + " data=" + data + " to=" + name); }
    @Override public void sendBlockChange(Location l, Material material, byte data) { blockChange(l, material); }
    @Override public void sendBlockChange(Location l, BlockData block) { blockChange(l, block.getMaterial()); }

    private void blockChange(Location l, Material material) {
        Record.add("blockchange " + name + " " + l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ() + " " + material);
    }

    @Override public void hidePlayer(Player player) { hideEntity(null, player); }
    @Override public void hidePlayer(Plugin plugin, Player player) { hideEntity(plugin, player); }
    @Override public void showPlayer(Player player) { showEntity(null, player); }
    @Override public void showPlayer(Plugin plugin, Player player) { showEntity(plugin, player); }

    @Override
    public void hideEntity(Plugin plugin, Entity entity) {
        // The plugin argument is ignored, so one plugin's show call undoes another plugin's hide;
        // Bukkit tracks hiding per plugin.
        if (hidden.add(entity.getEntityId())) Record.add("hide " + name + " " + entity.getEntityId());
    }

    public void showEntity(Plugin plugin, Entity entity) {
        if (hidden.remove(entity.getEntityId())) Record.add("show " + name + " " + entity.getEntityId());
    }

    @Override public Spigot spigot() { return spigot; }

    // --- HumanEntity
    @Override public PlayerInventory getInventory() { return inventory; }
    @Override public ItemStack getItemInHand() { return inventory.getItemInMainHand(); }
    @Override public void setItemInHand(ItemStack item) { inventory.setItemInMainHand(item); }
    @Override public GameMode getGameMode() { return gameMode; }
    @Override public void setGameMode(GameMode mode) { gameMode = mode; }

    @Override public InventoryView getOpenInventory() { return view(inventory); }

    /**
     * Does nothing here; Bukkit closes whatever inventory the player has open.
     */
    @Override public void closeInventory() { }

    private InventoryView view(final Inventory top) {
        return new InventoryView() {
            @Override public Inventory getTopInventory() { return top; }
            @Override public org.bukkit.entity.HumanEntity getPlayer() { return StandInPlayer.this; }
        };
    }

    /** A player's equipment is its inventory. */
    @Override
    public EntityEquipment getEquipment() {
        if (equipment == null) {
            equipment = (EntityEquipment) Proxy.newProxyInstance(EntityEquipment.class.getClassLoader(), new Class<?>[]{EntityEquipment.class}, (proxy, m, args) -> {
                if (m.getName().equals("getHolder")) return this;
                if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "equipment of " + name;
                try {
                    return PlayerInventory.class.getMethod(m.getName(), m.getParameterTypes()).invoke(inventory, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            });
        }
        return equipment;
    }

    /** The server sends a player its new velocity: recorded. */
    @Override
    public void setVelocity(org.bukkit.util.Vector v) {
        super.setVelocity(v);
        Record.add("velocity " + getEntityId() + " PLAYER " + Record.xyz(v.getX(), v.getY(), v.getZ()));
    }

    @Override public String toString() { return "CraftPlayer{name=" + name + "}"; }
}
