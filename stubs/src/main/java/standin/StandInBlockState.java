// Stand-in for the Minecraft server's API: a copy of a block that update() writes back.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.EnderChest;
import org.bukkit.block.data.BlockData;
import org.bukkit.material.MaterialData;

public class StandInBlockState implements BlockState {
    private final StandInBlock block;
    private Material type;
    private MaterialData data;
    private BlockData blockData;

    public StandInBlockState(StandInBlock block) {
        this.block = block;
        this.type = block.getType();
        this.data = new MaterialData(type, block.getData());
        this.blockData = block.getBlockData();
    }

    @Override public Block getBlock() { return block; }
    @Override public MaterialData getData() { return data; }
    @Override public BlockData getBlockData() { return blockData; }
    @Override public Material getType() { return type; }
    @Override public void setData(MaterialData data) { this.data = data; }
    @Override public void setBlockData(BlockData data) { this.blockData = data; this.type = data.getMaterial(); }
    @Override public void setType(Material type) { this.type = type; this.data = new MaterialData(type); this.blockData = type.createBlockData(); }
    @Override public World getWorld() { return block.getWorld(); }
    @Override public int getX() { return block.getX(); }
    @Override public int getY() { return block.getY(); }
    @Override public int getZ() { return block.getZ(); }
    @Override public Location getLocation() { return block.getLocation(); }
    @Override public boolean update() { return update(false, true); }
    @Override public boolean update(boolean force) { return update(force, true); }

    /**
     * Both flags are ignored here, and the block is always written and true returned; in Bukkit,
     * update without force writes nothing and returns false when the block's type has changed
     * since the state was taken.
     */
    @Override
    public boolean update(boolean force, boolean applyPhysics) {
        ((StandInWorld) block.getWorld()).setBlock(getX(), getY(), getZ(), type, data.getData(), blockData);
        return true;
    }

    /** The state of a chest or ender chest, whose lid opens and closes. */
    public static class Lid extends StandInBlockState implements Chest, EnderChest {
        public Lid(StandInBlock block) { super(block); }

        @Override public void open() { Record.add("lid " + getX() + " " + getY() + " " + getZ() + " open"); }

        @Override public void close() { Record.add("lid " + getX() + " " + getY() + " " + getZ() + " close"); }
    }
}
