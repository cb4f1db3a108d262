// Stand-in for the Minecraft server's API: the body of every version's NBTTagCompound (string entries only).
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

public class StandInTagCompound {

    final Map<String, String> map = new LinkedHashMap<>();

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
