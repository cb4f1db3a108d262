/*
 * Reward kinds a treasure can roll; each has a chances entry in the config.
 */
package se.pelnetra.procosmetics.treasure;

public enum TreasureResultType
{
    COINS,
    ARROW_EFFECT,
    BALLOON,
    BANNER,
    DEATH_EFFECT,
    EMOTE,
    GADGET,
    MINIATURE,
    MORPH,
    MOUNT,
    MUSIC,
    PARTICLE_EFFECT,
    PET,
    STATUS,
    AMMO,
    COMMAND
}
