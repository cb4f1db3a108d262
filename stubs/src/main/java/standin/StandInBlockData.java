// Stand-in for the Minecraft server's API: block data of one material (facing for chests and ladders, a half for slabs).
package standin;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;

public class StandInBlockData implements BlockData {
    private final Material material;

    StandInBlockData(Material material) {
        this.material = material;
    }

    public static BlockData of(Material material) {
        switch (material) {
        case CHEST:
        case ENDER_CHEST:
        case LADDER:
        case TRIPWIRE_HOOK:
            return new Facing(material, BlockFace.NORTH);
        default:
            return new StandInBlockData(material);
        }
    }

    @Override
    public Material getMaterial() {
        return material;
    }

    @Override
    public String getAsString() {
        return "minecraft:" + material.name().toLowerCase();
    }

    @Override
    public BlockData clone() {
        return new StandInBlockData(material);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockData && o.getClass() == getClass() && ((BlockData) o).getAsString().equals(getAsString());
    }

    @Override
    public int hashCode() {
        return getAsString().hashCode();
    }

    @Override
    public String toString() {
        return getAsString();
    }

    static class Facing extends StandInBlockData implements Directional {
        private BlockFace facing;

        Facing(Material material, BlockFace facing) {
            super(material);
            this.facing = facing;
        }

        @Override
        public BlockFace getFacing() {
            return facing;
        }

        @Override
        public void setFacing(BlockFace facing) {
            // Any face is accepted here; Bukkit throws IllegalArgumentException for a face not in
            // getFaces().
            this.facing = facing;
        }

        @Override
        public String getAsString() {
            return super.getAsString() + "[facing=" + facing.name().toLowerCase() + "]";
        }

        @Override
        public BlockData clone() {
            return new Facing(getMaterial(), facing);
        }
    }
}
