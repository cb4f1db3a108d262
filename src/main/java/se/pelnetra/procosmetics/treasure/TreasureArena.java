/*
 * Snapshots and restores the blocks that a treasure opening changes around one station. The
 * constructor aligns the centre to its block and records the centre, the block below it and the 44
 * floor blocks in FLOOR order. It also lists the eight chest spots and shows the station name tag.
 * restore writes every recorded material back and shows the tag again, and a non-null opener marks
 * the arena as busy.
 */
package se.pelnetra.procosmetics.treasure;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;

import se.pelnetra.procosmetics.BlockUtil;
import se.pelnetra.procosmetics.MinecraftVersion;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.VersionUtil;

public class TreasureArena
{
    /*
     * x and z of the floor blocks around the centre, in the order the opener builds them:
     * ring 1 (stairs 2-5, body 6-9), ring 2 (body 10-21, stairs 22-25), ring 3 (body 26-37, stairs 38-45)
     */
    private static final int[][] FLOOR = {
            {1, 0}, {-1, 0}, {0, 1}, {0, -1}, {1, 1}, {1, -1}, {-1, 1}, {-1, -1},
            {2, 1}, {2, -1}, {-2, 1}, {-2, -1}, {1, 2}, {-1, 2}, {1, -2}, {-1, -2}, {2, 2}, {2, -2}, {-2, 2}, {-2, -2},
            {2, 0}, {-2, 0}, {0, 2}, {0, -2},
            {3, 0}, {-3, 0}, {0, 3}, {0, -3}, {3, 2}, {3, -2}, {-3, 2}, {-3, -2}, {2, 3}, {-2, 3}, {2, -3}, {-2, -3},
            {3, 1}, {3, -1}, {-3, 1}, {-3, -1}, {1, 3}, {-1, 3}, {1, -3}, {-1, -3}};

    /* x and z of the chest spots, at the owner's level */
    private static final int[][] CHESTS = {{2, 0}, {-2, 0}, {0, 2}, {0, -2}, {2, 2}, {2, -2}, {-2, 2}, {-2, -2}};

    private final Location center;
    /**
     * Index 0 is the centre block and index 1 the block below it. Click detection compares against
     * index 0, so this order must hold.
     */
    private final List<TreasureBlock> blocks = new ArrayList<>();
    private final List<Location> locations = new ArrayList<>();
    private final ArenaDisplay display;
    private TreasureOpener opener;

    public TreasureArena(ProCosmetics plugin, Location center)
    {
        // The block location drops fractions and rotation (x 10.7 becomes 10), so equality checks
        // against clicked blocks can match.
        this.center = center.getBlock().getLocation();
        record(this.center);
        record(this.center.clone().add(0, -1, 0));

        for (int[] xz : FLOOR)
        {
            record(this.center.clone().add(xz[0], -1, xz[1]));
        }
        for (int[] xz : CHESTS)
        {
            // Adding 0.5 puts each chest spot at the middle of its block.
            locations.add(this.center.clone().add(xz[0] + 0.5, 0, xz[1] + 0.5));
        }
        // The tag sits one block above the middle of the centre block, and its text is the
        // station-name setting.
        display = new ArenaDisplay(plugin, this.center.clone().add(0.5, 1, 0.5),
                plugin.getConfigManager().getConfig("treasures").getString("station-name"));
        display.show();
    }

    private void record(Location location)
    {
        Block block = location.getBlock();
        blocks.add(new TreasureBlock(location, block.getType(), block.getData()));
    }

    public Location getCenter()
    {
        return center.clone();
    }

    public List<TreasureBlock> getBlocks()
    {
        return blocks;
    }

    public List<Location> getLocations()
    {
        return locations;
    }

    public ArenaDisplay getDisplay()
    {
        return display;
    }

    public void restore()
    {
        for (TreasureBlock treasureBlock : blocks)
        {
            Block block = treasureBlock.getLocation().getBlock();
            block.setType(treasureBlock.getMaterial());

            // Data values are written back only before 1.13; from 1.13 on, only the material is
            // set.
            if (!VersionUtil.isAtLeast(MinecraftVersion.v1_13))
            {
                BlockUtil.setData(block, treasureBlock.getData());
            }
        }
        display.show();
    }

    public void setOpener(TreasureOpener opener)
    {
        this.opener = opener;
    }

    public TreasureOpener getOpener()
    {
        return opener;
    }
}
