/*
 * Keeps static sets of the plugin's entities, keyed by UUID, and its blocks, keyed by position, so
 * listeners can test membership.
 */
package se.pelnetra.procosmetics;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

/**
 * Remembers the entities and blocks the plugin placed, so listeners can protect them.
 */
public final class EntityMarker {

    private static final Set<UUID> ENTITIES = new HashSet<>();
    private static final Set<String> BLOCKS = new HashSet<>();

    private EntityMarker() {}

    public static void mark(Entity entity) {
        ENTITIES.add(entity.getUniqueId());
    }

    public static boolean isMarked(Entity entity) {
        return ENTITIES.contains(entity.getUniqueId());
    }

    public static void mark(Block block) {
        BLOCKS.add(key(block));
    }

    public static void unmark(Block block) {
        BLOCKS.remove(key(block));
    }

    public static boolean isMarked(Block block) {
        return BLOCKS.contains(key(block));
    }

    /**
     * The key is built from world name and coordinates, for example "world:10:64:-3", so any Block
     * object at that position matches.
     */
    private static String key(Block block) {
        return block.getWorld().getName() + ":" + block.getX() + ":" + block.getY() + ":" + block.getZ();
    }
}
