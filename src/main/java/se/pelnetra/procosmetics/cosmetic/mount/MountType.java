/*
 * Registers the mount types, each with a rarity, the entity type it spawns, a menu icon and a
 * factory for its class. A LinkedHashMap keyed by registration key keeps them in insertion order.
 * getTypes copies the values out in that order on each call.
 */
package se.pelnetra.procosmetics.cosmetic.mount;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.MinecraftVersion;
import se.pelnetra.procosmetics.VersionUtil;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticType;

/**
 * Registry of the mounts: one type per mount class, with the entity type the mount rides.
 */
public class MountType extends AbstractCosmeticType {

    private static final Map<String, MountType> TYPES = new LinkedHashMap<>();

    static {
        // Below 1.12, the mule and the skeleton horse both spawn a plain HORSE.
        boolean modern = VersionUtil.isAtLeast(MinecraftVersion.v1_12);
        // The train and the portal both ride an ARMOR_STAND; only their factories, keys, names,
        // rarities and icons tell them apart.
        register("armor_stand_train", "Armor Stand Train", CosmeticType.LEGENDARY, EntityType.ARMOR_STAND, Material.DIAMOND_BLOCK, (c, u, t) -> new ArmorStandTrain(c, u, t));
        register("mule_mount", "Mule", CosmeticType.COMMON, modern ? EntityType.MULE : EntityType.HORSE, Material.SADDLE, (c, u, t) -> new MuleMount(c, u, t));
        register("portal_mount", "Portal", CosmeticType.RARE, EntityType.ARMOR_STAND, Material.ENDER_PEARL, (c, u, t) -> new PortalMount(c, u, t));
        register("skeleton_horse_mount", "Skeleton Horse", CosmeticType.RARE, modern ? EntityType.SKELETON_HORSE : EntityType.HORSE, Material.BONE, (c, u, t) -> new SkeletonHorseMount(c, u, t));
        register("slime_mount", "Slime", CosmeticType.COMMON, EntityType.SLIME, Material.SLIME_BLOCK, (c, u, t) -> new SlimeMount(c, u, t));
    }

    private final EntityType entityType;

    private MountType(String key, String name, CosmeticType rarity, EntityType entityType, Material icon, Factory<MountType> factory) {
        super(key, name, rarity, new ItemBuilder(icon), CosmeticCategory.MOUNTS, factory);
        this.entityType = entityType;
    }

    private static void register(String key, String name, CosmeticType rarity, EntityType entityType, Material icon, Factory<MountType> factory) {
        // A repeated key replaces the earlier type but keeps the original position in the map.
        TYPES.put(key, new MountType(key, name, rarity, entityType, icon, factory));
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public static List<MountType> getTypes() {
        // Returns a fresh list each call, so callers can change it without touching the registry.
        return new ArrayList<>(TYPES.values());
    }
}
