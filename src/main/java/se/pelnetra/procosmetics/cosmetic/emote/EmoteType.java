/*
 * Registers the emote types in a static block and gives each one a frame list and a frame rate for
 * playback. Each type is COMMON with a feather icon.
 */
package se.pelnetra.procosmetics.cosmetic.emote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.CustomItem;
import se.pelnetra.procosmetics.ItemBuilder;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.CosmeticType;

/**
 * The emotes, one per class. The frame art is missing, so every frame is a blank head; 35 frames
 * cover the last accent (WaterDropEmote, frame 34).
 */
public class EmoteType extends AbstractCosmeticType {

    private static final List<EmoteType> TYPES = new ArrayList<>();

    static {
        // Each lambda defers loading its emote class until equip.
        register("angry_villager_emote", "Angry Villager Emote", (c, u, t) -> new AngryVillagerEmote(c, u, t));
        register("counter_heart_emote", "Counter Heart Emote", (c, u, t) -> new CounterHeartEmote(c, u, t));
        register("emote", "Emote", (c, u, t) -> new Emote(c, u, t));
        register("heart_emote", "Heart Emote", (c, u, t) -> new HeartEmote(c, u, t));
        register("water_drop_emote", "Water Drop Emote", (c, u, t) -> new WaterDropEmote(c, u, t));
    }

    /**
     * nCopies returns an immutable list holding 35 references to one ItemStack, fetched once per
     * type, so changing that stack changes every frame.
     */
    private final List<ItemStack> frames = Collections.nCopies(35, CustomItem.EMOTE_FRAME.getItem());

    private EmoteType(String key, String name, Factory<EmoteType> factory) {
        super(key, name, CosmeticType.COMMON, new ItemBuilder(Material.FEATHER), CosmeticCategory.EMOTES, factory);
    }

    private static void register(String key, String name, Factory<EmoteType> factory) {
        TYPES.add(new EmoteType(key, name, factory));
    }

    public static List<EmoteType> getTypes() {
        return TYPES;
    }

    public List<ItemStack> getFrames() {
        return frames;
    }

    /**
     * One tick per frame, so the 35 frames span 35 ticks, which is 1.75 seconds at 20 ticks per
     * second.
     */
    public long getTicksPerFrame() {
        return 1L;
    }
}
