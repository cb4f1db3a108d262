/*
 * Builds the version-specific classes by reflection and wraps entities for cosmetics. The
 * constructor resolves NMSEquipment and NBTItemStack under a package named after the running
 * version. createEquipment instantiates an equipment sender per player. createEntity and
 * getNMSEntity return BukkitNMSEntity wrappers.
 */
package se.pelnetra.procosmetics.nms;

import java.lang.reflect.Constructor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ItemValueStore;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.ReflectionUtil;
import se.pelnetra.procosmetics.VersionUtil;

/**
 * Loads the running version's equipment and item tag classes by name, and makes the entities
 * that cosmetics show.
 */
public class NMSEntityManager {

    private final ProCosmetics plugin;
    private Constructor<?> equipmentConstructor;
    private ItemValueStore itemValueStore;

    public NMSEntityManager(ProCosmetics plugin) {
        this.plugin = plugin;
        // The prefix comes from the version enum's name: a constant named X yields the package
        // se.pelnetra.procosmetics.X.
        String path = "se.pelnetra.procosmetics." + VersionUtil.getVersion().name() + ".";

        equipmentConstructor = ReflectionUtil.getConstructor(ReflectionUtil.getClass(path + "NMSEquipment"), Player.class, boolean.class);
        try {
            itemValueStore = (ItemValueStore) ReflectionUtil.getConstructor(ReflectionUtil.getClass(path + "NBTItemStack")).newInstance();
        } catch (ReflectiveOperationException e) {
            // On failure the stack trace is printed and itemValueStore stays null; construction
            // carries on.
            e.printStackTrace();
        }
    }

    public EquipmentPacketSender createEquipment(Player player, boolean start) {
        try {
            return (EquipmentPacketSender) equipmentConstructor.newInstance(player, start);
        } catch (ReflectiveOperationException e) {
            // Reflective failures surface as an IllegalStateException that carries the cause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Spawns the entity at the world's spawn; callers then place it and call spawn().
     */
    public AbstractNMSEntity createEntity(World world, NMSEntityType type) {
        Location location = world.getSpawnLocation();
        Entity entity;
        // Every type other than ARMOR_STAND becomes a dropped item.
        if (type == NMSEntityType.ARMOR_STAND) {
            ArmorStand stand = world.spawn(location, ArmorStand.class);
            // Stays where callers put it.
            stand.setGravity(false);
            stand.setInvulnerable(true);
            entity = stand;
        } else {
            // A placeholder stack until setEntityItemStack replaces it.
            Item item = world.dropItem(location, new ItemStack(Material.STONE));
            // Short.MAX_VALUE is 32767 ticks, so no player can pick the item up for about 27
            // minutes.
            item.setPickupDelay(Short.MAX_VALUE);
            entity = item;
        }
        return new BukkitNMSEntity(plugin, entity);
    }

    public AbstractNMSEntity getNMSEntity(Entity entity) {
        // Returns a new wrapper on every call, so a value kept in one wrapper, such as the
        // sneaking flag, is not seen through another wrapper for the same entity.
        return new BukkitNMSEntity(plugin, entity);
    }
}
