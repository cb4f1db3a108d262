// Stand-in for the Minecraft server's API: a block position in the stand-in world.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.BlockData;

public class StandInBlock implements Block {
    private final StandInWorld world;
    private final int x, y, z;

    public StandInBlock(StandInWorld world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }

    @Override public byte getData() { return (Byte) world.blockInfo(x, y, z)[1]; }
    @Override public void setData(byte data) { world.setBlock(x, y, z, getType(), data, null); }

    @Override
    public BlockData getBlockData() {
        Object[] info = world.blockInfo(x, y, z);
        return info[2] != null ? (BlockData) info[2] : ((Material) info[0]).createBlockData();
    }

    @Override public void setBlockData(BlockData data) { world.setBlock(x, y, z, data.getMaterial(), (byte) 0, data); }
    @Override public Block getRelative(int dx, int dy, int dz) { return new StandInBlock(world, x + dx, y + dy, z + dz); }
    @Override public Block getRelative(BlockFace face) { return getRelative(face, 1); }
    @Override public Block getRelative(BlockFace face, int d) { return getRelative(face.getModX() * d, face.getModY() * d, face.getModZ() * d); }
    @Override public Material getType() { return (Material) world.blockInfo(x, y, z)[0]; }
    @Override public void setType(Material type) { world.setBlock(x, y, z, type, (byte) 0, null); }
    /**
     * applyPhysics is ignored here; in Bukkit, false places the block without updating the physics
     * of neighbouring blocks.
     */
    @Override public void setType(Material type, boolean applyPhysics) { setType(type); }
    @Override public World getWorld() { return world; }
    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public int getZ() { return z; }
    @Override public Location getLocation() { return new Location(world, x, y, z); }

    @Override
    public BlockState getState() {
        // Only chests get a typed state here; Bukkit also returns typed states for other tile
        // entities such as signs and furnaces.
        return getType().name().endsWith("CHEST") ? new StandInBlockState.Lid(this) : new StandInBlockState(this);
    }

    @Override public boolean isEmpty() { return getType() == Material.AIR; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StandInBlock)) return false;
        StandInBlock b = (StandInBlock) o;
        return b.world == world && b.x == x && b.y == y && b.z == z;
    }

    @Override public int hashCode() { return (y * 31 + x) * 31 + z; }

    @Override public String toString() { return "StandInBlock{" + x + "," + y + "," + z + " " + getType() + "}"; }
}
