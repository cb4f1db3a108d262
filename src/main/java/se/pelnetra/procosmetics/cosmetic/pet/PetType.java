/*
 * Registers the nine pet types in a static list when the class loads. Each pairs a key and name
 * with the EntityType it spawns and a factory for its class. All share COMMON rarity, a bone icon
 * and the PETS category. AbstractPet reads getEntityType when it spawns the pet, and getTypes
 * returns the registry list itself.
 */
package se.pelnetra.procosmetics.cosmetic.pet;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticType;

/**
 * The pets, one per class, each with the mob it spawns. Registering one loads no cosmetic class.
 */
public class PetType extends AbstractCosmeticType {

    /**
     * Kept in registration order; register appends and nothing removes.
     */
    private static final List<PetType> TYPES = new ArrayList<>();

    static {
        register("bone_wolf_pet", "Bone Wolf Pet", EntityType.WOLF, (c, u, t) -> new BoneWolfPet(c, u, t));
        register("cobweb_spider_pet", "Cobweb Spider Pet", EntityType.SPIDER, (c, u, t) -> new CobwebSpiderPet(c, u, t));
        register("milk_cow_pet", "Milk Cow Pet", EntityType.COW, (c, u, t) -> new MilkCowPet(c, u, t));
        register("mushroom_cow_pet", "Mushroom Cow Pet", EntityType.MUSHROOM_COW, (c, u, t) -> new MushroomCowPet(c, u, t));
        register("porkchop_pig_pet", "Porkchop Pig Pet", EntityType.PIG, (c, u, t) -> new PorkchopPigPet(c, u, t));
        register("present_witch_pet", "Present Witch Pet", EntityType.WITCH, (c, u, t) -> new PresentWitchPet(c, u, t));
        register("rainbow_sheep_pet", "Rainbow Sheep Pet", EntityType.SHEEP, (c, u, t) -> new RainbowSheepPet(c, u, t));
        register("snow_golem_pet", "Snow Golem Pet", EntityType.SNOWMAN, (c, u, t) -> new SnowGolemPet(c, u, t));
        register("villager_pet", "Villager Pet", EntityType.VILLAGER, (c, u, t) -> new VillagerPet(c, u, t));
    }

    /**
     * Stored as the EntityType constant, unlike MorphType's name, so it is returned with no
     * lookup.
     */
    private final EntityType entityType;

    private PetType(String key, String name, EntityType entityType, Factory<PetType> factory) {
        super(key, name, CosmeticType.COMMON, new ItemBuilder(Material.BONE), CosmeticCategory.PETS, factory);
        this.entityType = entityType;
    }

    private static void register(String key, String name, EntityType entityType, Factory<PetType> factory) {
        // Keys are not checked; each call adds a new entry.
        TYPES.add(new PetType(key, name, entityType, factory));
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public static List<PetType> getTypes() {
        return TYPES;
    }
}
