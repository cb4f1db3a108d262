// Stand-in for the Minecraft server's API: an NBT compound of string entries (v1_15_R1).
package net.minecraft.server.v1_15_R1;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound {

    public final Map<String, String> map = new LinkedHashMap<>();

    public void setString(String key, String value) {
        map.put(key, value);
    }

    public String getString(String key) {
        return map.containsKey(key) ? map.get(key) : "";
    }

    public boolean hasKey(String key) {
        return map.containsKey(key);
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
