package se.pelnetra.procosmetics;

/**
 * The particle kinds passed to {@link ProCosmeticsEffects}; the back ends look each one up by its name.
 */
public enum EffectState {
    /**
     * Back ends look each constant up by name, so renaming a constant breaks its lookup.
     */
    BLOCK_DUST,
    CLOUD,
    CRIT,
    CRIT_MAGIC,
    DRIP_LAVA,
    DRIP_WATER,
    ENCHANTMENT_TABLE,
    EXPLOSION_HUGE,
    EXPLOSION_LARGE,
    FIREWORKS_SPARK,
    FLAME,
    HEART,
    LAVA,
    NOTE,
    PORTAL,
    REDSTONE,
    SLIME,
    SMOKE_LARGE,
    SMOKE_NORMAL,
    SNOW_SHOVEL,
    SPELL_WITCH,
    VILLAGER_ANGRY,
    VILLAGER_HAPPY,
    WATER_DROP,
    WATER_SPLASH;

    /**
     * One flag for the whole enum, not one per constant.
     */
    private static boolean stateFlag;

    public static boolean getStateFlag() {
        return stateFlag;
    }

    public static void setStateFlag(boolean value) {
        stateFlag = value;
    }
}
