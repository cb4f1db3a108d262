// Stand-in for the Minecraft server's API: firework effects.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
    public enum Type {
        BALL, BALL_LARGE, STAR, BURST, CREEPER
    }

    private final boolean flicker;
    private final boolean trail;
    private final List<Color> colors;
    private final List<Color> fadeColors;
    private final Type type;

    private FireworkEffect(Builder b) {
        this.flicker = b.flicker;
        this.trail = b.trail;
        // Shares the builder's lists, so a later withColor or withFade changes this effect, while
        // Bukkit's build copies them into immutable lists.
        this.colors = b.colors;
        this.fadeColors = b.fadeColors;
        this.type = b.type;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "FireworkEffect(" + type + ",flicker=" + flicker + ",trail=" + trail + ",colors=" + colors + ",fade=" + fadeColors + ")";
    }

    public static final class Builder {
        private boolean flicker;
        private boolean trail;
        private final List<Color> colors = new ArrayList<>();
        private final List<Color> fadeColors = new ArrayList<>();
        private Type type = Type.BALL;

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        public Builder trail(boolean trail) {
            this.trail = trail;
            return this;
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Accepts null, which Bukkit's builder rejects.
         */
        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public Builder withFade(Color color) {
            fadeColors.add(color);
            return this;
        }

        public FireworkEffect build() {
            if (colors.isEmpty()) {
                throw new IllegalStateException("Must have at least one color");
            }
            return new FireworkEffect(this);
        }
    }
}
