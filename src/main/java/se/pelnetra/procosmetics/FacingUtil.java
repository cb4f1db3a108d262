/*
 * Sets block types and orientations for the BlockPlacer interface using Bukkit block data. Facing
 * edits are made on a BlockData object and written back with setBlockData. setTypeAndFacing reads
 * the old facing before changing the material so it can be reapplied. A static int array, created
 * in the static initializer and shared by all instances, is read and replaced by the placement
 * methods. A marker string built at class load selects which block types setRawData treats as
 * slabs.
 */
package se.pelnetra.procosmetics;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.type.Slab;

public class FacingUtil implements BlockPlacer {
    @Override
    public void setRawData(Block block, int face) {
        int[] previousState = getState();

        BlockData data = block.getBlockData();
        if (data instanceof Directional) {
            Directional directional = (Directional) data;

            // Codes 0 to 3 map to east, west, south and north, and any other code, including 15,
            // falls back to up; for example, face 2 gives SOUTH.
            BlockFace blockFace;
            if (face == 0) {
                blockFace = BlockFace.EAST;
            } else if (face == 1){
                blockFace = BlockFace.WEST;
            } else if (face == 2){
                blockFace = BlockFace.SOUTH;
            } else if (face == 3){
                blockFace = BlockFace.NORTH;
            } else {
                blockFace = BlockFace.UP;
            }

            directional.setFacing(blockFace);
            block.setBlockData(directional);
        }

        // Code 15 also turns a block whose type name contains the marker into a top slab, and the
        // fresh getBlockData call picks up the facing written above.
        if (face == 15) {
            if (block.getType().toString().contains(materialMarker)) {
                BlockData slabData = block.getBlockData();
                ((Slab)slabData).setType(Slab.Type.TOP);
                block.setBlockData(slabData);
            }
        }

        // When the ConfigFlags toggle is on, the shared state is replaced with a new zeroed
        // five-element array.
        if (ConfigFlags.isToggled()) {
            setState(new int[5]);
        }
    }

    @Override
    public void setTypeAndFacing(Block block, Material material, BlockFace fallbackFace) {
        int[] previousState = getState();

        // Facing is read before setType because setType replaces the block data, which would lose
        // the old orientation; it stays null for non-directional blocks.
        BlockFace facing = null;

        BlockData data = block.getBlockData();
        if (data instanceof Directional) {
            facing = ((Directional)data).getFacing();
        }

        block.setType(material);

        // The saved facing is reapplied only when the new material is also directional.
        if (facing != null && block.getBlockData() instanceof Directional) {
            data = block.getBlockData();

            Directional directional = (Directional)data;
            directional.setFacing(facing);

            block.setBlockData(directional);
        }

        // A null shared state flips the ConfigFlags toggle.
        if (previousState == null) {
            ConfigFlags.setToggled(!ConfigFlags.isToggled());
        }
    }

    @Override
    public void placeLadder(Block block, BlockFace face) {
        // The type is set first so that the block data setFacing reads is the ladder's directional
        // data.
        block.setType(Material.LADDER);
        setFacing(block, face);
    }

    @Override
    public void setFacing(Block block, BlockFace facing) {
        BlockData data = block.getBlockData();
        if (data instanceof Directional) {
            ((Directional)data).setFacing(facing);
            // Edits to BlockData only take effect once written back; non-directional blocks are
            // left unchanged.
            block.setBlockData(data);
        }
    }

    private static final String materialMarker;

    /**
     * Static, so every FacingUtil shares one array, and setState replaces the reference rather
     * than editing it.
     */
    private static int[] state;

    public static void setState(int[] state) {
        FacingUtil.state = state;
    }

    public static int[] getState() {
        return state;
    }

    static {
        // Ensures a five-element array exists before any instance method reads the state.
        if (getState() == null) {
            setState(new int[5]);
        }

        // decodes the material name marker in place, one char per step
        char[] decryptChars = "".toCharArray();
        int keySize = decryptChars.length;
        int i = 0;
        // The character at index i is XORed with 46 XOR one of seven keys chosen by i modulo 7,
        // and the skip flag alternates between transforming a character and checking whether
        // keySize characters are done.
        int j = 46;
        boolean skip = keySize > 1;

        while (true) {
            if (!skip) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 59;
                        break;
                    case 1:
                        key = 60;
                        break;
                    case 2:
                        key = 71;
                        break;
                    case 3:
                        key = 50;
                        break;
                    case 4:
                        key = 75;
                        break;
                    case 5:
                        key = 26;
                        break;
                    default:
                        key = 57;
                        break;
                }
                decryptChars[i] = (char) (decryptChars[i] ^ (j ^ key));
                i++;
                skip = true;
                continue;
            }

            if (keySize <= i) {
                break;
            }
            skip = false;
        }

        // Interned so the marker is one shared string used by the contains check in setRawData.
        materialMarker = new String(decryptChars).intern();
    }
}
