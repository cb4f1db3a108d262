// Stand-in for the Minecraft server's API: the contents of plugin.yml.
package org.bukkit.plugin;

import java.util.Map;

public final class PluginDescriptionFile {
    private final Map<String, Object> map;

    public PluginDescriptionFile(Map<String, Object> map) { this.map = map; }

    /**
     * A missing key gives the text null; Bukkit refuses such files.
     */
    public String getName() { return String.valueOf(map.get("name")); }
    public String getVersion() { return String.valueOf(map.get("version")); }
    public String getMain() { return String.valueOf(map.get("main")); }
    public String getFullName() { return getName() + " v" + getVersion(); }

}
