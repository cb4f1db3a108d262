/*
 * Per-player state: one equipped cosmetic per category, a remembered type per category for
 * re-equipping, gadget ammo and cooldowns, treasure keys, coins, self-view toggles, movement,
 * menus and the station being opened. Time limits are stored as absolute tick numbers from the
 * UserManager counter, at 20 ticks per second, and compared with the current tick when read.
 * unequipCosmetics takes cosmetics off and equipLastCosmetics puts the same types back. isMoving
 * only changes while update runs each tick.
 */
package se.pelnetra.procosmetics.user;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryHolder;

import se.pelnetra.procosmetics.Menu3D;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.gadget.GadgetType;
import se.pelnetra.procosmetics.treasure.Treasure;
import se.pelnetra.procosmetics.treasure.TreasureArena;

/**
 * An online player's cosmetics and values. Users live in memory only.
 */
public class User {

    /**
     * Assigned in creation order by UserManager, starting at 1.
     */
    private final int id;
    private final UUID uuid;
    private final String name;
    private final Map<CosmeticCategory, AbstractCosmetic> cosmetics = new EnumMap<>(CosmeticCategory.class);
    /**
     * Holds types rather than instances, so equipLastCosmetics can equip them anew.
     */
    private final Map<CosmeticCategory, AbstractCosmeticType> lastCosmetics = new EnumMap<>(CosmeticCategory.class);
    /**
     * A missing gadget counts as zero ammo.
     */
    private final Map<GadgetType, Integer> ammo = new HashMap<>();
    /**
     * Tick at which each gadget's cooldown ends.
     */
    private final Map<GadgetType, Integer> cooldowns = new HashMap<>();
    /**
     * Treasure defines no equals or hashCode, so only the same Treasure instance finds its keys.
     */
    private final Map<Treasure, Integer> treasureKeys = new HashMap<>();
    private int coins;
    private boolean selfViewMorph = true;
    private boolean selfViewStatus = true;
    /**
     * Tick at which protection ends; the initial 0 means none.
     */
    private int fallDamageProtectionEnd;
    /**
     * Null until the first update, so the first update reports no movement.
     */
    private Location lastLocation;
    private boolean moving;
    private Menu3D menu;
    private boolean canOpen = true;
    private InventoryHolder menuInventory;
    /**
     * Non-null while this user opens a treasure; the manager refuses new openings meanwhile.
     */
    private TreasureArena currentStation;

    public User(int id, UUID uuid, String name) {
        this.id = id;
        this.uuid = uuid;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public Player getPlayer() {
        // Null while the player is offline.
        return Bukkit.getPlayer(uuid);
    }

    public AbstractCosmetic getCosmetic(CosmeticCategory category) {
        return cosmetics.get(category);
    }

    public boolean hasCosmetic(CosmeticCategory category) {
        return cosmetics.containsKey(category);
    }

    public Map<CosmeticCategory, AbstractCosmetic> getCosmetics() {
        return cosmetics;
    }

    public void setCosmetic(CosmeticCategory category, AbstractCosmetic cosmetic) {
        if (cosmetic == null) {
            cosmetics.remove(category);
        } else {
            cosmetics.put(category, cosmetic);
        }
    }

    /**
     * Also forgets the remembered type, so a later equipLastCosmetics will not bring this category
     * back.
     */
    public void fullyUnequipCosmetic(CosmeticCategory category, boolean silent) {
        AbstractCosmetic cosmetic = cosmetics.get(category);
        if (cosmetic != null) {
            cosmetic.unequip(silent);
        }
        lastCosmetics.remove(category);
    }

    /**
     * Remembers what is equipped, then takes it all off. With nothing equipped the earlier
     * memory stays.
     */
    public void unequipCosmetics(boolean silent) {
        if (cosmetics.isEmpty()) {
            return;
        }
        // Cleared first so that the memory holds only what is on now.
        lastCosmetics.clear();
        for (Map.Entry<CosmeticCategory, AbstractCosmetic> entry : cosmetics.entrySet()) {
            lastCosmetics.put(entry.getKey(), entry.getValue().getCosmeticType());
        }
        // Iterates over a copy, so the loop is unaffected if unequip changes the map.
        for (AbstractCosmetic cosmetic : new ArrayList<>(cosmetics.values())) {
            cosmetic.unequip(silent);
        }
    }

    public void equipLastCosmetics(boolean silent) {
        // Copied, then cleared before equipping, so a type whose category is disabled is skipped
        // and forgotten.
        Map<CosmeticCategory, AbstractCosmeticType> last = new EnumMap<>(lastCosmetics);
        lastCosmetics.clear();
        for (AbstractCosmeticType type : last.values()) {
            if (type.getCategory().isEnabled()) {
                type.equip(this, silent);
            }
        }
    }

    /**
     * The gadget's item was taken from the drops; the rest stays on for the next life.
     */
    public void unequipOnDeath(boolean silent) {
        fullyUnequipCosmetic(CosmeticCategory.GADGETS, silent);
    }

    public boolean isMoving() {
        return moving;
    }

    /**
     * Called by the UserManager once a tick.
     */
    void update() {
        Player player = getPlayer();
        if (player == null) {
            return;
        }
        Location location = player.getLocation();
        // Compares the world and x, y, z with the last tick, so turning the head alone is not
        // movement. For example, x going from 10.0 to 10.2 sets moving to true.
        moving = lastLocation != null && (lastLocation.getWorld() != location.getWorld()
                || lastLocation.getX() != location.getX() || lastLocation.getY() != location.getY() || lastLocation.getZ() != location.getZ());
        lastLocation = location;
    }

    private static int tick() {
        return ProCosmetics.getPlugin().getUserManager().getTick();
    }

    public void setFallDamageProtection(int seconds) {
        // Max keeps the longer window: at tick 100 with an end of 300, five seconds gives 200, so
        // 300 stays.
        fallDamageProtectionEnd = Math.max(fallDamageProtectionEnd, tick() + seconds * 20);
    }

    public boolean hasFallDamageProtection() {
        return tick() < fallDamageProtectionEnd;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public boolean hasSelfViewMorph() {
        return selfViewMorph;
    }

    public void setSelfViewMorph(boolean selfViewMorph, boolean refresh) {
        this.selfViewMorph = selfViewMorph;
        if (refresh) {
            refresh(CosmeticCategory.MORPHS);
        }
    }

    public boolean hasSelfViewStatus() {
        return selfViewStatus;
    }

    public void setSelfViewStatus(boolean selfViewStatus, boolean refresh) {
        this.selfViewStatus = selfViewStatus;
        if (refresh) {
            refresh(CosmeticCategory.STATUSES);
        }
    }

    private void refresh(CosmeticCategory category) {
        AbstractCosmetic cosmetic = cosmetics.get(category);
        if (cosmetic != null) {
            // Re-equips the same type silently; nothing happens if the category is empty.
            cosmetic.getCosmeticType().equip(this, true);
        }
    }

    public Map<Treasure, Integer> getTreasureKeys() {
        return treasureKeys;
    }

    public void setTreasureKeys(Treasure treasure, int keys) {
        treasureKeys.put(treasure, keys);
    }

    public Map<GadgetType, Integer> getAmmo() {
        return ammo;
    }

    public int getAmmo(GadgetType type) {
        return ammo.getOrDefault(type, 0);
    }

    public void addAmmo(GadgetType type, int amount) {
        // Adds to the stored count, starting from zero when absent; a negative amount subtracts.
        ammo.merge(type, amount, Integer::sum);
    }

    /**
     * Seconds left, or -1 when the gadget is ready.
     */
    public double getCooldown(GadgetType type) {
        Integer end = cooldowns.get(type);
        // An end of 140 at tick 100 gives 40 / 20 = 2.0 seconds; at tick 140 or later the result
        // is -1.
        if (end == null || end <= tick()) {
            return -1;
        }
        return (end - tick()) / 20.0;
    }

    public void setCooldown(GadgetType type, double seconds) {
        // Seconds become ticks with truncation: 1.57 seconds gives 31 ticks, so the cooldown ends
        // at the current tick plus 31.
        cooldowns.put(type, tick() + (int) (seconds * 20));
    }

    public Menu3D get3DMenu() {
        return menu;
    }

    public void set3DMenu(Menu3D menu) {
        this.menu = menu;
    }

    public boolean canOpen() {
        return canOpen;
    }

    public void setCanOpen(boolean canOpen) {
        this.canOpen = canOpen;
    }

    public InventoryHolder getMenuInventory() {
        return menuInventory;
    }

    public void setMenuInventory(InventoryHolder menuInventory) {
        this.menuInventory = menuInventory;
    }

    public TreasureArena getCurrentStation() {
        return currentStation;
    }

    public void setCurrentStation(TreasureArena currentStation) {
        this.currentStation = currentStation;
    }
}
