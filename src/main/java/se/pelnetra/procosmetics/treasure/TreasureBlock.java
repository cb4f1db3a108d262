/*
 * Holds a block location, a material and an integer data value; the location and material are
 * fixed at construction, while the data can be replaced later through setData.
 */
package se.pelnetra.procosmetics.treasure;

import org.bukkit.Location;
import org.bukkit.Material;

public class TreasureBlock
{
    private final Location location;
    private final Material material;
    private int data;

    public TreasureBlock(Location location, Material material, int data)
    {
        this.location = location;
        this.material = material;
        this.data = data;
    }

    public Location getLocation()
    {
        return location;
    }

    public Material getMaterial()
    {
        return material;
    }

    public void setData(int data)
    {
        this.data = data;
    }

    public int getData()
    {
        return data;
    }
}
