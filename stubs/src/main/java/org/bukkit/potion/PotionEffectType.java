// Stand-in for the Minecraft server's API: potion effect kinds.
package org.bukkit.potion;

/**
 * Holds only two types; Bukkit defines many more.
 */
public final class PotionEffectType {
    public static final PotionEffectType CONFUSION = new PotionEffectType("CONFUSION");
    public static final PotionEffectType BLINDNESS = new PotionEffectType("BLINDNESS");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
