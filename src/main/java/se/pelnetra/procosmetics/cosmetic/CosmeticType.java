package se.pelnetra.procosmetics.cosmetic;

/**
 * The rarity of a cosmetic.
 */
public enum CosmeticType {
    /**
     * Arrow, death, emote and miniature types are always COMMON. Only gadgets pick a rarity.
     */
    COMMON,
    RARE,
    LEGENDARY
}
