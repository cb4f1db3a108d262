/*
 * Implements EffectPlayer by building 1.8 world-particle packets and sending them to players near
 * a location. Nearly every play method funnels into playEffectOffsetSpeedCount or one of the two
 * item-count methods, which cast doubles to floats and pick the particle by passing the
 * EffectState's toString to EnumParticle.valueOf. A static mode, shared by all instances and read
 * by NMSEquipment through getModeCode, changes the behaviour: at 0 the counted loops repeat and
 * sendToNearby reaches every player in range, while any other value makes each loop send once and
 * sendToNearby stop at its first recipient. playItemEffectCount raises the mode whenever
 * ConfigFlags is not active.
 */
package se.pelnetra.procosmetics.v1_8;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

import net.minecraft.server.v1_8_R3.EnumParticle;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutWorldParticles;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ConfigFlags;
import se.pelnetra.procosmetics.EffectPlayer;
import se.pelnetra.procosmetics.EffectState;
import se.pelnetra.procosmetics.ReflectionUtil;

public class Particle implements EffectPlayer {
    static {
        if (getMode() != 0) {
            setMode(2);
        }

    }

    @Override
    public void playEffectAt(EffectState effect, Location location) {
        // One particle with no spread and no speed.
        playEffectOffsetSpeedCount(effect, location, 0.0D, 0.0D, 0.0D, 0.0D, 1);
    }

    @Override
    public void playEffectRadius(EffectState effect, Location location, double speed) {
        playEffectOffsetSpeedCount(effect, location, 0.0D, 0.0D, 0.0D, speed, 1);
    }

    @Override
    public void playEffectRadiusCount(EffectState effect, Location location, double speed, int count) {
        playEffectOffsetSpeedCount(effect, location, 0.0D, 0.0D, 0.0D, speed, count);
    }

    @Override
    public void playEffectOffset(EffectState effect, Location location, double ox, double oy, double oz) {
        // A count of 0 makes the client spawn one particle and read the offsets as its motion
        // instead of a random spread.
        playEffectOffsetSpeedCount(effect, location, ox, oy, oz, 0.0D, 0);
    }

    @Override
    public void playEffectOffsetCount(EffectState effect, Location location, double ox, double oy, double oz, int count) {
        int flag = getMode();
        int i = 0;

        // Sends one count-0 packet per pass, so count 3 gives three packets while mode is 0 but
        // only one under any other mode; a count of 0 or less sends nothing.
        while (i < count) {
            this.playEffectOffsetSpeedCount(effect, location, ox, oy, oz, 0.0D, 0);
            ++i;
            if (flag != 0) {
                break;
            }
        }

    }

    @Override
    public void playEffectOffsetSpeed(EffectState effect, Location location, double ox, double oy, double oz, double speed) {
        playEffectOffsetSpeedCount(effect, location, ox, oy, oz, speed, 1);
    }

    @Override
    public void playEffectOffsetSpeedCount(EffectState effect, Location location, double ox, double oy, double oz, double speed, int count) {
        // EnumParticle.valueOf throws IllegalArgumentException when the effect's name has no
        // matching particle; the trailing {0} is the packet's extra data array.
        this.sendToNearby(new PacketPlayOutWorldParticles(EnumParticle.valueOf(effect.toString()), false, (float) location.getX(), (float) location.getY(), (float) location.getZ(), (float) ox, (float) oy, (float) oz, (float) speed, count, new int[]{0}), location);
    }

    @Override
    public void playEffectBurst(EffectState effect, Location location, double ox, double oy, double oz, double speed) {
        playEffectOffsetSpeedCount(effect, location, ox, oy, oz, speed, 0);
    }

    @Override
    public void playEffectBurstCount(EffectState effect, Location location, double ox, double oy, double oz, double speed, int count) {
        playEffectOffsetSpeedCount(effect, location, ox, oy, oz, speed, count);
    }

    @Override
    public void playEffectVelocity(EffectState effect, Location location, Vector dir, double speed) {
        playEffectOffsetSpeedCount(effect, location, dir.getX(), dir.getY(), dir.getZ(), speed, 0);
    }

    @Override
    public void playEffectVelocityCount(EffectState effect, Location location, Vector dir, double speed, int count) {
        int flag = getMode();
        int i = 0;

        while (i < count) {
            this.playEffectVelocity(effect, location, dir, speed);
            ++i;
            if (flag != 0) {
                break;
            }
        }

    }

    @Override
    public void playBlockEffect(EffectState effect, Location location, int red, int green, int blue, double speed) {
        // The colour travels as offsets scaled to the range 0 to 1 with speed 1 and count 0, so
        // (255, 128, 0) becomes offsets (1.0, about 0.502, 0.0); a red of 0 is replaced by
        // Float.MIN_NORMAL so that offset is never exactly zero.
        playEffectOffsetSpeedCount(effect, location, red == 0 ? Float.MIN_NORMAL : red / 255.0F, green / 255.0F, blue / 255.0F, 1.0D, 0);
    }

    @Override
    public void playBlockEffectCount(EffectState effect, Location location, int red, int green, int blue, double speed, int count) {
        int flag = getMode();
        int i = 0;

        while (i < count) {
            this.playBlockEffect(effect, location, red, green, blue, speed);
            ++i;
            if (flag != 0) {
                break;
            }
        }

    }

    @Override
    public void playEffectSimple(Location location, double speed) {
        // A NOTE particle at the location with no spread.
        playEffectOffsetSpeedCount(EffectState.NOTE, location, 0.0D, 0.0D, 0.0D, speed, 1);
    }

    @Override
    public void playItemEffect(EffectState effect, Location location, double ox, double oy, double oz, ItemStack stack, double speed) {
        playItemEffectCount(effect, location, ox, oy, oz, stack, speed, 1);
    }

    @Override
    public void playItemEffectCount(EffectState effect, Location location, double ox, double oy, double oz, ItemStack stack, double speed, int count) {
        int flag = getMode();
        // The data array holds the item's numeric id and its data byte shifted left 12 bits, so id
        // 35 with data 14 sends {35, 57344}.
        this.sendToNearby(new PacketPlayOutWorldParticles(EnumParticle.valueOf(effect.toString()), false, (float) location.getX(), (float) location.getY(), (float) location.getZ(), (float) ox, (float) oy, (float) oz, (float) speed, count, new int[]{stack.getType().getId(), stack.getData().getData() << 12}), location);
        // flag was read before sending, so each call made while ConfigFlags is inactive raises the
        // mode by one, for example 0 to 1, then 1 to 2.
        if (!ConfigFlags.isActive()) {
            setMode(++flag);
        }

    }

    @Override
    public void playItemVelocityEffect(EffectState effect, Location location, Vector dir, ItemStack stack, double speed) {
        // The direction is cast to float and widened back to double before it becomes the offsets.
        playItemEffectCount(effect, location, (float) dir.getX(), (float) dir.getY(), (float) dir.getZ(), stack, speed, 1);
    }

    @Override
    public void playItemVelocityEffectCount(EffectState effect, Location location, Vector dir, ItemStack stack, double speed, int count) {
        int flag = getMode();
        int i = 0;

        while (i < count) {
            this.playItemVelocityEffect(effect, location, dir, stack, speed);
            ++i;
            if (flag != 0) {
                break;
            }
        }

    }

    @Override
    public void playStaticItemEffect(Location location, double ox, double oy, double oz, ItemStack stack, double speed) {
        playStaticItemEffectCount(location, ox, oy, oz, stack, speed, 1);
    }

    @Override
    public void playStaticItemEffectCount(Location location, double ox, double oy, double oz, ItemStack stack, double speed, int count) {
        // Always ITEM_CRACK, and unlike playItemEffectCount the data byte is sent unshifted, so id
        // 35 with data 14 sends {35, 14}.
        sendToNearby(new PacketPlayOutWorldParticles(EnumParticle.ITEM_CRACK, false, (float) location.getX(), (float) location.getY(), (float) location.getZ(), (float) ox, (float) oy, (float) oz, (float) speed, count, new int[]{stack.getType().getId(), stack.getData().getData()}), location);
    }

    @Override
    public void playStaticItemVelocity(Location location, Vector dir, ItemStack stack, double speed) {
        // Count 0 makes the direction act as the particle's motion.
        playStaticItemEffectCount(location, (float) dir.getX(), (float) dir.getY(), (float) dir.getZ(), stack, speed, 0);
    }

    @Override
    public void playStaticItemVelocityCount(Location location, Vector dir, ItemStack stack, double speed, int count) {
        int flag = getMode();
        int i = 0;

        while (i < count) {
            this.playStaticItemVelocity(location, dir, stack, speed);
            ++i;
            if (flag != 0) {
                break;
            }
        }

    }

    @Override
    public void showItem(Location location, ItemStack stack) {
        // STEP_SOUND goes through the world's playEffect with the item's material, not through
        // sendToNearby.
        location.getWorld().playEffect(location, Effect.STEP_SOUND, stack.getType());
    }

    @Override
    public void showFallingBlock(Location location, FallingBlock block) {
        try {
            // The reflected method is called with no arguments and its result is unboxed as the
            // block id; a failed reflective call prints a stack trace and plays nothing.
            location.getWorld().playEffect(location, Effect.STEP_SOUND, ((Integer) blockIdMethod.invoke(block)).intValue());
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    // Sends the packet to every online player in the same world within 64 blocks.
    private void sendToNearby(Packet packet, Location location) {
        // Players are matched to the location's world by name.
        String worldName = location.getWorld().getName();
        // 64 blocks squared, compared with the squared distance so no square root is needed.
        double maxDistanceSquared = 4096.0D;
        int flag = getMode();
        Iterator iterator = Bukkit.getOnlinePlayers().iterator();

        while (iterator.hasNext()) {
            Player player = (Player) iterator.next();

            // && binds tighter than ||, so players in another world are always skipped, but
            // distance filters only while the mode is 0.
            if (!player.getWorld().getName().equals(worldName)
                    || player.getLocation().distanceSquared(location) > maxDistanceSquared && flag == 0) {
                continue;
            }

            ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
            // With any mode but 0 the packet reaches just the first online player in the same
            // world.
            if (flag != 0) {
                break;
            }
        }
    }

    /**
     * Sets the one static mode shared by every instance and by NMSEquipment.
     */
    public static void setMode(int mod) {
        mode = mod;
    }

    public static int getMode() {
        return mode;
    }

    // XOR-decodes an obfuscated string literal.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 7) {
                case 0:
                    key = 71;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 21;
                    break;
                case 4:
                    key = 118;
                    break;
                case 5:
                    key = 98;
                    break;
                default:
                    key = 71;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (67 ^ key));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    private static final Method blockIdMethod = ReflectionUtil.getMethod(FallingBlock.class, decode(""), new Class[0]);
    private static int mode;

    /**
     * Yields 57 when the mode is 0 and 0 otherwise.
     */
    public static int getModeCode() {
        return getMode() == 0 ? 57 : 0;
    }
}
