// Stand-in for the Minecraft server's API: legacy material + data byte.
package org.bukkit.material;

import org.bukkit.Material;

/**
 * Lacks Bukkit's equals and hashCode, so instances compare by identity.
 */
public class MaterialData implements Cloneable {
    private final Material type;
    private byte data;

    public MaterialData(Material type, byte data) {
        this.type = type;
        this.data = data;
    }

    public MaterialData(Material type) {
        this(type, (byte) 0);
    }

    public Material getItemType() {
        return type;
    }

    public byte getData() {
        return data;
    }

    public void setData(byte data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return type + "(" + data + ")";
    }
}
