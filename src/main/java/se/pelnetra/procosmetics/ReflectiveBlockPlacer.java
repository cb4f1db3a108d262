/*
 * Sets a block's type and orientation by writing a raw byte data value through one method that is
 * found reflectively when the class loads. Both facing methods turn a BlockFace into a number and
 * write it as a byte. placeLadder sets the type, then hands off to setFacing. Errors from the
 * reflective call are printed, not rethrown, so the block keeps its new type even if the data
 * write fails.
 */
package se.pelnetra.procosmetics;

import java.lang.reflect.Method;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class ReflectiveBlockPlacer implements BlockPlacer
{
    /**
     * Shared by all instances and assigned once, in the static block below.
     */
    private static final Method setRawDataMethod;

    static
    {
        Class<? extends Block> blockClass = Block.class;

        // Looked up reflectively; the raw block data is passed as a byte
        setRawDataMethod = ReflectionUtil.getMethod(blockClass, "", new Class[]{byte.class});
    }

    @Override
    public void setRawData(Block block, int rawData)
    {
        try
        {
            // The cast keeps only the low 8 bits, so 260 becomes 4.
            setRawDataMethod.invoke(block, (byte) rawData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void setTypeAndFacing(Block block, Material type, BlockFace facing)
    {

        block.setType(type);

        // Map the facing to the raw data value of the block
        int data = 0;
        // Table here: WEST 1, EAST 0, NORTH 3, SOUTH 2. Any other face, such as UP, keeps 0, the
        // same as EAST.
        if (facing == BlockFace.WEST)
        {
            data = 1;
        }
        else if (facing == BlockFace.EAST)
        {
            data = 0;
        }
        else if (facing == BlockFace.NORTH)
        {
            data = 3;
        }
        else if (facing == BlockFace.SOUTH)
        {
            data = 2;
        }
        try
        {
            setRawDataMethod.invoke(block, (byte) data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void placeLadder(Block block, BlockFace facing)
    {
        block.setType(Material.LADDER);
        // The type must be set first, because setFacing writes only the data value.
        setFacing(block, facing);
    }

    @Override
    public void setFacing(Block block, BlockFace face)
    {
        // This table differs from setTypeAndFacing: NORTH 2, SOUTH 3, WEST 4, EAST 5. Any other
        // face leaves 0.
        int data = 0;
        if (face == BlockFace.NORTH) {
            data = 2;
        }
        else if (face == BlockFace.SOUTH) {
            data = 3;
        }
        else if (face == BlockFace.WEST) {
            data = 4;
        }
        else if (face == BlockFace.EAST) {
            data = 5;
        }
        try
        {
            setRawDataMethod.invoke(block, (byte) data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
