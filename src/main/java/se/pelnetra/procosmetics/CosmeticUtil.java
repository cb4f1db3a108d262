/*
 * Static helpers shared across cosmetics, all drawing on one Random: ranged random numbers, player
 * lookups built on getNearbyPlayers, velocity and rotation math, circle sampling and sphere-shaped
 * block collection.
 */
package se.pelnetra.procosmetics;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * Shared helpers: random numbers, nearby players and blocks, pushing, rotating and circles.
 */
public final class CosmeticUtil {

    public static final Random RANDOM = new Random();

    private CosmeticUtil() {}

    /**
     * A random int from min to max, both included.
     */
    public static int randomInt(int min, int max) {
        // The +1 makes max inclusive, so randomInt(2, 4) calls nextInt(3) and gives 2, 3 or 4. If
        // max is below min the bound is not positive and nextInt throws IllegalArgumentException.
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * A random double from min (included) to max (excluded).
     */
    public static double randomRange(double min, double max) {
        // When min equals max the result is always min.
        return min + RANDOM.nextDouble() * (max - min);
    }

    /**
     * The players in the location's world within radius of it.
     */
    public static List<Player> getNearbyPlayers(Location location, double radius) {
        List<Player> players = new ArrayList<>();
        for (Player player : location.getWorld().getPlayers()) {
            // Comparing squared distances avoids square roots, so a radius of 3 is checked against
            // 9. Only this world's players are scanned, which keeps distanceSquared from meeting
            // another world.
            if (player.getLocation().distanceSquared(location) <= radius * radius) {
                players.add(player);
            }
        }
        return players;
    }

    /**
     * The nearest player within radius other than exclude, or null.
     */
    public static Player getNearestPlayer(Player exclude, Location location, double radius) {
        Player nearest = null;
        double best = Double.MAX_VALUE;
        // The comparison is strict, so on a tie the first player found wins. The result is null
        // when no other player is in range.
        for (Player player : getNearbyPlayers(location, radius)) {
            double distance = player.getLocation().distanceSquared(location);
            if (player != exclude && distance < best) {
                nearest = player;
                best = distance;
            }
        }
        return nearest;
    }

    public static void forNearbyPlayers(Player exclude, Location location, double radius, Consumer<Player> action) {
        for (Player player : getNearbyPlayers(location, radius)) {
            if (player != exclude) {
                action.accept(player);
            }
        }
    }

    /**
     * Pushes the target horizontally away from the location and up.
     */
    public static void knockback(Entity target, Location from, double horizontal, double vertical) {
        // Y is zeroed so that only the horizontal direction is scaled.
        Vector velocity = target.getLocation().toVector().subtract(from.toVector()).setY(0);
        // A zero vector cannot be normalised (it would give NaN), so a target standing exactly at
        // from gets only the vertical push. For example, a target at (3,0,4) from the origin with
        // horizontal 2 moves at (1.2, vertical, 1.6).
        if (velocity.lengthSquared() > 0) {
            velocity.normalize().multiply(horizontal);
        }
        target.setVelocity(velocity.setY(vertical));
    }

    /**
     * Rotates the given vector in place and returns it. For example, (1,0,0) turned by π/2 becomes
     * about (0,0,-1).
     */
    public static Vector rotateAroundY(Vector vector, double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double x = vector.getX() * cos + vector.getZ() * sin;
        double z = -vector.getX() * sin + vector.getZ() * cos;
        return vector.setX(x).setZ(z);
    }

    /**
     * Rotates in place about the X axis, so (0,1,0) turned by π/2 becomes about (0,0,1).
     */
    public static Vector rotateAroundX(Vector vector, double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double y = vector.getY() * cos - vector.getZ() * sin;
        double z = vector.getY() * sin + vector.getZ() * cos;
        return vector.setY(y).setZ(z);
    }

    /**
     * Evenly spaced points on a horizontal circle around the centre, yOffset up.
     */
    public static void forEachCirclePoint(Location center, int points, double radius, double yOffset, Consumer<Location> action) {
        for (int i = 0; i < points; i++) {
            // The expression is evaluated in double, so there is no integer division. With points
            // 4 the angles are 0, π/2, π and 3π/2; with points 0 nothing runs.
            double angle = 2 * Math.PI * i / points;
            // Cloning leaves the caller's centre unchanged.
            action.accept(center.clone().add(Math.cos(angle) * radius, yOffset, Math.sin(angle) * radius));
        }
    }

    /**
     * The horizontal face from to toward from.
     */
    public static BlockFace getFacing(Location from, Location to) {
        // A positive dx means from lies at larger x, which is east. When |dx| equals |dz| the z
        // axis decides, so from equal to to gives NORTH.
        double dx = from.getX() - to.getX();
        double dz = from.getZ() - to.getZ();
        if (Math.abs(dx) > Math.abs(dz)) {
            return dx > 0 ? BlockFace.EAST : BlockFace.WEST;
        }
        return dz > 0 ? BlockFace.SOUTH : BlockFace.NORTH;
    }

    /**
     * The blocks whose centres are within radius of the location.
     */
    public static List<Block> getNearbyBlocks(Location location, double radius) {
        List<Block> blocks = new ArrayList<>();
        World world = location.getWorld();
        // Each axis runs from the floor of the low edge to the last whole number within the high
        // edge, and the centre test then trims the cube to a sphere. For example, at
        // (0.5,64.5,0.5) with radius 1 this gives 7 blocks: the one there and its 6 face
        // neighbours, since the diagonals lie at a distance of at least √2.
        for (int x = (int) Math.floor(location.getX() - radius); x <= location.getX() + radius; x++) {
            for (int y = (int) Math.floor(location.getY() - radius); y <= location.getY() + radius; y++) {
                for (int z = (int) Math.floor(location.getZ() - radius); z <= location.getZ() + radius; z++) {
                    double dx = x + 0.5 - location.getX();
                    double dy = y + 0.5 - location.getY();
                    double dz = z + 0.5 - location.getZ();
                    if (dx * dx + dy * dy + dz * dz <= radius * radius) {
                        blocks.add(world.getBlockAt(x, y, z));
                    }
                }
            }
        }
        return blocks;
    }
}
