/*
 * Exposes static effect methods that all forward their arguments unchanged to a single
 * EffectPlayer chosen when the class loads. The static initializer first rebuilds a class name
 * from a character array, then picks an implementation by server version: one built directly from
 * 1.13 on, one loaded by that name above 1.8, and a 1.8 implementation otherwise. Callers never
 * see which implementation runs; the first call to any method triggers the class load that sets
 * it. Two count methods also read and flip shared flags in EffectState and ConfigFlags around
 * their forwarded call.
 */
package se.pelnetra.procosmetics;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.Location;
import org.bukkit.entity.FallingBlock;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class ProCosmeticsEffects {

    /**
     * Written once, by the static initializer; if building the implementation throws one of the
     * caught exceptions, the trace is printed and handler stays null, so every later call here
     * throws NullPointerException.
     */
    private static EffectPlayer handler;
    private static int[] keys;

    static {
        if (getKeys() != null) {
            setKeys(new int[4]);
        }

        char[] chars = "".toCharArray();
        int key = 80;

        // Decodes the string in place
        for (int index = 0; index < chars.length; ++index) {
            char c = chars[index];
            char mask;

            switch (index % 7) {
            case 0:
                mask = 46;
                break;

            case 1:
                mask = 20;
                break;

            case 2:
                mask = 103;
                break;

            case 3:
                mask = 22;
                break;

            case 4:
                mask = 5;
                break;

            case 5:
                mask = 98;
                break;

            default:
                mask = 125;
            }

            // Each char is XORed with the fixed key and a mask chosen by its position modulo 7, so
            // the mask sequence repeats every seven characters.
            chars[index] = (char) (c ^ key ^ mask);
        }

        // The result is used only as the class name for the reflective branch below.
        String s = (new String(chars)).intern();

        try {
            EffectPlayer effectPlayer;

            // Picks the implementation that matches the server version
            if (VersionUtil.isAtLeast(MinecraftVersion.v1_13)) {
                effectPlayer = new ModernEffectPlayer();
            } else if (VersionUtil.isAbove(MinecraftVersion.v1_8)) {
                // Loaded by name and built through its no-argument constructor, so the class must
                // exist at runtime and declare one; if it is not an EffectPlayer the cast throws
                // ClassCastException, which the catch below does not handle.
                effectPlayer = (EffectPlayer) Class.forName(s).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            } else {
                // Reached for 1.8 and any version both tests above reject.
                effectPlayer = new se.pelnetra.procosmetics.v1_8.Particle();
            }

            ProCosmeticsEffects.handler = effectPlayer;
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    public static void playEffectAt(EffectState effect, Location loc) {
        // Like the other forwarders, this passes its arguments straight to handler and adds no
        // logic of its own.
        handler.playEffectAt(effect, loc);
    }

    public static void playEffectRadius(EffectState effect, Location loc, double range) {
        handler.playEffectRadius(effect, loc, range);
    }

    public static void playEffectRadiusCount(EffectState effect, Location loc, double range, int count) {
        handler.playEffectRadiusCount(effect, loc, range, count);
    }

    public static void playEffectOffset(EffectState effect, Location loc, double offsetX, double offsetY, double offsetZ) {
        handler.playEffectOffset(effect, loc, offsetX, offsetY, offsetZ);
    }

    public static void playEffectSimple(Location loc, double color) {
        handler.playEffectSimple(loc, color);
    }

    public static void playEffectOffsetCount(EffectState effect, Location loc, double offsetX, double offsetY, double offsetZ, int count) {
        handler.playEffectOffsetCount(effect, loc, offsetX, offsetY, offsetZ, count);
    }

    public static void playEffectOffsetSpeed(EffectState effect, Location loc, double offsetX, double offsetY, double offsetZ, double speed) {
        handler.playEffectOffsetSpeed(effect, loc, offsetX, offsetY, offsetZ, speed);
    }

    public static void playEffectOffsetSpeedCount(EffectState effect, Location loc, double offsetX, double offsetY, double offsetZ, double speed, int count) {
        handler.playEffectOffsetSpeedCount(effect, loc, offsetX, offsetY, offsetZ, speed, count);
    }

    public static void playEffectBurst(EffectState effect, Location loc, double offsetX, double offsetY, double offsetZ, double radius) {
        handler.playEffectBurst(effect, loc, offsetX, offsetY, offsetZ, radius);
    }

    public static void playEffectBurstCount(EffectState effect, Location loc, double offsetX, double offsetY, double offsetZ, double radius, int count) {
        handler.playEffectBurstCount(effect, loc, offsetX, offsetY, offsetZ, radius, count);
    }

    public static void playEffectVelocity(EffectState effect, Location loc, Vector velocity, double speed) {
        handler.playEffectVelocity(effect, loc, velocity, speed);
    }

    public static void playEffectVelocityCount(EffectState effect, Location loc, Vector velocity, double speed, int count) {
        handler.playEffectVelocityCount(effect, loc, velocity, speed, count);
    }

    public static void playItemEffect(EffectState effect, Location loc, double offsetX, double offsetY, double offsetZ, ItemStack item, double range) {
        handler.playItemEffect(effect, loc, offsetX, offsetY, offsetZ, item, range);
    }

    public static void playItemEffectCount(EffectState effect, Location loc, double offsetX, double offsetY, double offsetZ, ItemStack item, double range, int count) {
        // The state flag is read before forwarding; when it was true, the ConfigFlags flag is
        // inverted after the handler returns.
        boolean flag = EffectState.getStateFlag();

        handler.playItemEffectCount(effect, loc, offsetX, offsetY, offsetZ, item, range, count);
        if (flag) {
            ConfigFlags.setFlag(!ConfigFlags.isFlagSet());
        }

    }

    public static void playItemVelocityEffect(EffectState effect, Location loc, Vector velocity, ItemStack item, double range) {
        handler.playItemVelocityEffect(effect, loc, velocity, item, range);
    }

    public static void playItemVelocityEffectCount(EffectState effect, Location loc, Vector velocity, ItemStack item, double range, int count) {
        handler.playItemVelocityEffectCount(effect, loc, velocity, item, range, count);
    }

    public static void playBlockEffect(EffectState effect, Location loc, int red, int green, int blue, double range) {
        handler.playBlockEffect(effect, loc, red, green, blue, range);
    }

    public static void playBlockEffectCount(EffectState effect, Location loc, int red, int green, int blue, double range, int count) {
        handler.playBlockEffectCount(effect, loc, red, green, blue, range, count);
    }

    public static void playStaticItemEffect(Location loc, double offsetX, double offsetY, double offsetZ, ItemStack item, double range) {
        handler.playStaticItemEffect(loc, offsetX, offsetY, offsetZ, item, range);
    }

    public static void playStaticItemEffectCount(Location loc, double offsetX, double offsetY, double offsetZ, ItemStack item, double range, int count) {
        // Captured before forwarding, so the value written back below is the inverse of the flag
        // as it stood before the handler ran, and it is written only when ConfigFlags.checkFlag()
        // is false.
        boolean stateFlag = EffectState.getStateFlag();

        handler.playStaticItemEffectCount(loc, offsetX, offsetY, offsetZ, item, range, count);
        if (!ConfigFlags.checkFlag()) {
            EffectState.setStateFlag(!stateFlag);
        }

    }

    public static void playStaticItemVelocity(Location loc, Vector velocity, ItemStack item, double range) {
        handler.playStaticItemVelocity(loc, velocity, item, range);
    }

    public static void playStaticItemVelocityCount(Location loc, Vector velocity, ItemStack item, double range, int count) {
        handler.playStaticItemVelocityCount(loc, velocity, item, range, count);
    }

    public static void showItem(Location loc, ItemStack item) {
        ProCosmeticsEffects.handler.showItem(loc, item);
    }

    public static void showFallingBlock(Location loc, FallingBlock fallingBlock) {
        ProCosmeticsEffects.handler.showFallingBlock(loc, fallingBlock);
    }

    public static void setKeys(int[] keys) {
        ProCosmeticsEffects.keys = keys;
    }

    public static int[] getKeys() {
        return ProCosmeticsEffects.keys;
    }
}
