/*
 * Gives each cosmetic sound a list of server Sound names to try, resolved while the enum class
 * initialises. The play methods play the resolved sound at a location or to a single player, and
 * do nothing when no name matched.
 */
package se.pelnetra.procosmetics;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * The sounds the cosmetics play. Each resolves once to the running server's sound, trying its
 * names newest first (the 1.8 name last); a sound the server lacks plays nothing.
 */
public enum SoundEffect {
    /**
     * The first name is the current one and the second is the older name tried when the first is
     * absent.
     */
    BLOCK_CHEST_OPEN("BLOCK_CHEST_OPEN", "CHEST_OPEN"),
    BLOCK_STONE_BREAK("BLOCK_STONE_BREAK", "DIG_STONE"),
    ENTITY_BAT_HURT("ENTITY_BAT_HURT", "BAT_HURT"),
    ENTITY_BLAZE_AMBIENT("ENTITY_BLAZE_AMBIENT", "BLAZE_BREATH"),
    ENTITY_BLAZE_SHOOT("ENTITY_BLAZE_SHOOT", "GHAST_FIREBALL"),
    ENTITY_CAT_HURT("ENTITY_CAT_HURT", "CAT_HIT"),
    ENTITY_CHICKEN_EGG("ENTITY_CHICKEN_EGG", "CHICKEN_EGG_POP"),
    ENTITY_COW_AMBIENT("ENTITY_COW_AMBIENT", "COW_IDLE"),
    ENTITY_CREEPER_PRIMED("ENTITY_CREEPER_PRIMED", "CREEPER_HISS"),
    ENTITY_DONKEY_ANGRY("ENTITY_DONKEY_ANGRY", "DONKEY_ANGRY"),
    /**
     * Three names cover the rename of this sound across versions, and they are tried in the order
     * listed.
     */
    ENTITY_ENDER_DRAGON_DEATH("ENTITY_ENDER_DRAGON_DEATH", "ENTITY_ENDERDRAGON_DEATH", "ENDERDRAGON_DEATH"),
    ENTITY_EXPERIENCE_ORB_PICKUP("ENTITY_EXPERIENCE_ORB_PICKUP", "ORB_PICKUP"),
    ENTITY_GENERIC_EXPLODE("ENTITY_GENERIC_EXPLODE", "EXPLODE"),
    ENTITY_HORSE_ARMOR("ENTITY_HORSE_ARMOR", "HORSE_ARMOR"),
    ENTITY_HORSE_LAND("ENTITY_HORSE_LAND", "HORSE_LAND"),
    ENTITY_HORSE_SADDLE("ENTITY_HORSE_SADDLE", "HORSE_SADDLE"),
    ENTITY_IRON_GOLEM_HURT("ENTITY_IRON_GOLEM_HURT", "ENTITY_IRONGOLEM_HURT", "IRONGOLEM_HIT"),
    /**
     * Both names are modern style and there is no 1.8 fallback, so on a server that has neither,
     * sound stays null.
     */
    ENTITY_LEASH_KNOT_BREAK("ENTITY_LEASH_KNOT_BREAK", "ENTITY_LEASHKNOT_BREAK"),
    ENTITY_MAGMA_CUBE_JUMP("ENTITY_MAGMA_CUBE_JUMP", "ENTITY_MAGMACUBE_JUMP", "MAGMACUBE_JUMP"),
    ENTITY_PIG_AMBIENT("ENTITY_PIG_AMBIENT", "PIG_IDLE"),
    ENTITY_SHEEP_AMBIENT("ENTITY_SHEEP_AMBIENT", "SHEEP_IDLE"),
    ENTITY_SLIME_ATTACK("ENTITY_SLIME_ATTACK", "SLIME_ATTACK"),
    ENTITY_SLIME_HURT("ENTITY_SLIME_HURT", "SLIME_WALK"),
    ENTITY_SLIME_JUMP("ENTITY_SLIME_JUMP", "SLIME_WALK2"),
    ENTITY_SNOW_GOLEM_AMBIENT("ENTITY_SNOW_GOLEM_AMBIENT", "ENTITY_SNOWMAN_AMBIENT"),
    ENTITY_SPIDER_AMBIENT("ENTITY_SPIDER_AMBIENT", "SPIDER_IDLE"),
    /**
     * No names are given, so the constructor falls back to the constant's own name.
     */
    ENTITY_SPIDER_HURT,
    ENTITY_VILLAGER_YES("ENTITY_VILLAGER_YES", "VILLAGER_YES"),
    ENTITY_WITCH_CELEBRATE,
    ENTITY_WITHER_BREAK_BLOCK("ENTITY_WITHER_BREAK_BLOCK", "ZOMBIE_WOODBREAK"),
    ENTITY_WITHER_DEATH("ENTITY_WITHER_DEATH", "WITHER_DEATH"),
    ENTITY_WITHER_SHOOT("ENTITY_WITHER_SHOOT", "WITHER_SHOOT"),
    ENTITY_WOLF_AMBIENT("ENTITY_WOLF_AMBIENT", "WOLF_BARK"),
    ENTITY_WOLF_HOWL("ENTITY_WOLF_HOWL", "WOLF_HOWL"),
    ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR("ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR", "ENTITY_ZOMBIE_ATTACK_DOOR_WOOD", "ZOMBIE_WOOD"),
    /**
     * Four names are tried in order, so a server that has ENTITY_ZOMBIFIED_PIGLIN_HURT never
     * reaches the older names.
     */
    ENTITY_ZOMBIE_PIGMAN_HURT("ENTITY_ZOMBIFIED_PIGLIN_HURT", "ENTITY_ZOMBIE_PIGMAN_HURT", "ENTITY_ZOMBIE_PIG_HURT", "ZOMBIE_PIG_HURT"),
    ITEM_FLINTANDSTEEL_USE("ITEM_FLINTANDSTEEL_USE", "FIRE_IGNITE"),
    UI_BUTTON_CLICK("UI_BUTTON_CLICK", "CLICK");

    /**
     * Null when none of the candidate names exists on the running server.
     */
    private final Sound sound;

    SoundEffect(String... names) {
        // An empty names array would find nothing, so the constant's own name is used as the
        // single candidate.
        this.sound = find(names.length == 0 ? new String[] {name()} : names);
    }

    private static Sound find(String[] names) {
        for (String name : names) {
            // Names are compared against Sound.values() instead of calling Sound.valueOf, so a
            // missing name is skipped without an exception. The first match in list order wins.
            for (Sound sound : Sound.values()) {
                if (sound.name().equals(name)) {
                    return sound;
                }
            }
        }
        return null;
    }

    /**
     * Plays the sound at the location, heard nearby.
     */
    public void play(Location location, float volume, float pitch) {
        // The guard skips the call when no name matched.
        if (sound != null) {
            location.getWorld().playSound(location, sound, volume, pitch);
        }
    }

    /**
     * Plays the sound at the player, heard by that player only.
     */
    public void play(Player player, float volume, float pitch) {
        // Uses the player's current location as the sound's origin.
        play(player, player.getLocation(), volume, pitch);
    }

    /**
     * Plays the sound at the location, heard by that player only.
     */
    public void play(Player player, Location location, float volume, float pitch) {
        // Player.playSound is heard only by this player, unlike World.playSound above.
        if (sound != null) {
            player.playSound(location, sound, volume, pitch);
        }
    }
}
