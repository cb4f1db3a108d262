/*
 * Registers the gadget types in a static block, keyed by key in insertion order, each with a
 * rarity, cooldown, duration and icon. getType finds one by key directly, and getTypes gives a
 * read-only view that CosmeticCategory copies into a list.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticType;

/**
 * Registry of the gadgets: one type per gadget class, with its cooldown (seconds) and duration
 * (ticks).
 */
public class GadgetType extends AbstractCosmeticType {

    /**
     * A LinkedHashMap keeps registration order for getTypes; putting a key again would replace
     * that entry in place.
     */
    private static final Map<String, GadgetType> TYPES = new LinkedHashMap<>();

    static {
        // The arguments after the name are rarity, cooldown in seconds, duration in ticks and
        // icon. For example, bat_swarm_gadget cools down for 10 seconds and lasts 60 ticks, which
        // is 3 seconds at 20 ticks per second.
        register("armor_stand_gadget", "Armor Stand", CosmeticType.RARE, 2, 0, Material.DIAMOND_BLOCK, (c, u, t) -> new ArmorStandGadget(c, u, t));
        register("bat_swarm_gadget", "Bat Swarm", CosmeticType.RARE, 10, 60, Material.FEATHER, (c, u, t) -> new BatSwarmGadget(c, u, t));
        register("blaze_firework_gadget", "Blaze Firework", CosmeticType.COMMON, 3, 0, Material.BLAZE_POWDER, (c, u, t) -> new BlazeFireworkGadget(c, u, t));
        register("empty_gadget", "Empty", CosmeticType.COMMON, 1, 0, Material.BARRIER, (c, u, t) -> new EmptyGadget(c, u, t));
        register("ender_pearl_gadget", "Ender Pearl", CosmeticType.COMMON, 5, 0, Material.ENDER_PEARL, (c, u, t) -> new EnderPearlGadget(c, u, t));
        register("firework_gadget", "Firework", CosmeticType.COMMON, 2, 0, Material.PAPER, (c, u, t) -> new FireworkGadget(c, u, t));
        register("pearl_blast_gadget", "Pearl Blast", CosmeticType.RARE, 5, 0, Material.LAPIS_BLOCK, (c, u, t) -> new PearlBlastGadget(c, u, t));
        register("riding_gadget", "Riding", CosmeticType.LEGENDARY, 10, 0, Material.SADDLE, (c, u, t) -> new RidingGadget(c, u, t));
        // 200 ticks is 10 seconds, shorter than this 15-second cooldown.
        register("sheep_gadget", "Sheep", CosmeticType.RARE, 15, 200, Material.SNOW_BLOCK, (c, u, t) -> new SheepGadget(c, u, t));
        register("slime_gadget", "Slime", CosmeticType.RARE, 10, 200, Material.SLIME_BLOCK, (c, u, t) -> new SlimeGadget(c, u, t));
        register("tnt_gadget", "TNT", CosmeticType.COMMON, 5, 0, Material.TNT, (c, u, t) -> new TntGadget(c, u, t));
        register("tripwire_hook_gadget", "Tripwire Hook", CosmeticType.COMMON, 3, 0, Material.TRIPWIRE_HOOK, (c, u, t) -> new TripwireHookGadget(c, u, t));
        register("wither_skull_gadget", "Wither Skull", CosmeticType.LEGENDARY, 10, 60, Material.NETHER_STAR, (c, u, t) -> new WitherSkullGadget(c, u, t));
    }

    /**
     * Passed to User.setCooldown by AbstractGadget on each use.
     */
    private final double cooldown;
    private final long durationInTicks;

    private GadgetType(String key, String name, CosmeticType rarity, double cooldown, long durationInTicks, Material icon, Factory<GadgetType> factory) {
        // The icon material becomes a fresh builder, which the super constructor names after the
        // gadget.
        super(key, name, rarity, new ItemBuilder(icon), CosmeticCategory.GADGETS, factory);
        this.cooldown = cooldown;
        this.durationInTicks = durationInTicks;
    }

    private static void register(String key, String name, CosmeticType rarity, double cooldown, long durationInTicks, Material icon, Factory<GadgetType> factory) {
        TYPES.put(key, new GadgetType(key, name, rarity, cooldown, durationInTicks, icon, factory));
    }

    public double getCooldown() {
        return cooldown;
    }

    public long getDurationInTicks() {
        return durationInTicks;
    }

    /**
     * A live view: entries added later show up, and callers cannot change the map through it.
     */
    public static Collection<GadgetType> getTypes() {
        return Collections.unmodifiableCollection(TYPES.values());
    }

    public static GadgetType getType(String key) {
        // null when no gadget has that key.
        return TYPES.get(key);
    }
}
