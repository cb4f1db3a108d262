// Stand-in for the Minecraft server's API: materials (the names the plugin reaches).
package org.bukkit;

import org.bukkit.block.data.BlockData;

import standin.StandInBlockData;

public enum Material {
    /**
     * AIR is marked as not a block here, while Bukkit's isBlock returns true for it.
     */
    AIR(false, false), STONE(true, true), DIRT(true, true),
    CHEST(true, true), ENDER_CHEST(true, true), LADDER(true, false), TRIPWIRE_HOOK(true, false), TNT(true, true),
    SNOW_BLOCK(true, true), SLIME_BLOCK(true, true), QUARTZ_BLOCK(true, true), LAPIS_BLOCK(true, true),
    EMERALD_BLOCK(true, true), DIAMOND_BLOCK(true, true), REDSTONE_BLOCK(true, true), OAK_WOOD(true, true),
    RED_MUSHROOM(true, false), POPPY(true, false), SUNFLOWER(true, false), TALL_GRASS(true, false), COBWEB(true, false),
    SUGAR_CANE(true, false), BARRIER(true, true), GLOWSTONE(true, true), QUARTZ_STAIRS(true, true),
    BLACK_TERRACOTTA(true, true), BROWN_TERRACOTTA(true, true), ORANGE_TERRACOTTA(true, true), YELLOW_TERRACOTTA(true, true),
    RED_CONCRETE(true, true), PINK_CONCRETE(true, true), PURPLE_CONCRETE(true, true), BLUE_CONCRETE(true, true),
    CYAN_CONCRETE(true, true), YELLOW_CONCRETE(true, true), GREEN_CONCRETE(true, true), LIME_CONCRETE(true, true),
    ORANGE_CONCRETE(true, true),
    LEATHER_HELMET(false, false), LEATHER_CHESTPLATE(false, false), LEATHER_LEGGINGS(false, false), LEATHER_BOOTS(false, false),
    PLAYER_HEAD(false, false), SADDLE(false, false), BONE(false, false), REDSTONE(false, false), NETHER_STAR(false, false),
    SPIDER_EYE(false, false), ROTTEN_FLESH(false, false), FEATHER(false, false), ENDER_PEARL(false, false), PAPER(false, false),
    EMERALD(false, false), BOW(false, false), ARROW(false, false), BOOK(false, false), BLAZE_POWDER(false, false), BONE_MEAL(false, false),
    RED_DYE(false, false), GREEN_DYE(false, false), MILK_BUCKET(false, false), PORKCHOP(false, false),
    SNOWBALL(false, false), TROPICAL_FISH(false, false), FIREWORK_ROCKET(false, false);

    private final boolean block;
    private final boolean solid;

    Material(boolean block, boolean solid) {
        this.block = block;
        this.solid = solid;
    }

    public boolean isBlock() {
        return block;
    }

    public boolean isSolid() {
        return solid;
    }

    /**
     * Gives the constant's position in this enum, not the id that Bukkit reports.
     */
    public int getId() {
        return ordinal();
    }

    public BlockData createBlockData() {
        return StandInBlockData.of(this);
    }

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
