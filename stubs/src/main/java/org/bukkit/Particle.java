// Stand-in for the Minecraft server's API: particle kinds (1.13 names) and dust options.
package org.bukkit;

import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

public enum Particle {
    BLOCK_DUST(BlockData.class), CLOUD, CRIT, CRIT_MAGIC, DRIP_LAVA, DRIP_WATER, ENCHANTMENT_TABLE, EXPLOSION_HUGE,
    EXPLOSION_LARGE, FIREWORKS_SPARK, FLAME, HEART, LAVA, NOTE, PORTAL, REDSTONE(DustOptions.class), SLIME, SMOKE_LARGE,
    SMOKE_NORMAL, SNOW_SHOVEL, SPELL_WITCH, VILLAGER_ANGRY, VILLAGER_HAPPY, WATER_DROP, WATER_SPLASH,
    ITEM_CRACK(ItemStack.class), FALLING_DUST(BlockData.class);

    private final Class<?> dataType;

    Particle() {
        this(Void.class);
    }

    Particle(Class<?> dataType) {
        this.dataType = dataType;
    }

    public Class<?> getDataType() {
        return dataType;
    }

    public static class DustOptions {
        private final Color color;
        private final float size;

        /**
         * Takes a null colour, which Bukkit's DustOptions rejects.
         */
        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }

        public Color getColor() {
            return color;
        }

        public float getSize() {
            return size;
        }

        @Override
        public String toString() {
            return "DustOptions(" + color + "," + size + ")";
        }
    }
}
