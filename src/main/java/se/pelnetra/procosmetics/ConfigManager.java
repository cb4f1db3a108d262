/*
 * Loads each named YAML config once and caches it. getConfig memoises load by name, and load
 * copies the bundled default into the data folder when the file is missing, then parses it with
 * SnakeYAML.
 */
package se.pelnetra.procosmetics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Reads NAME.yml from the data folder, first copied there from the bundled default.
 */
public class ConfigManager {

    private final ProCosmetics plugin;
    private final Map<String, ConfigFile> configs = new HashMap<>();

    public ConfigManager(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    public ConfigFile getConfig(String name) {
        // computeIfAbsent caches empty results too, so a failed read is not retried for the life
        // of this manager.
        return configs.computeIfAbsent(name, this::load);
    }

    private ConfigFile load(String name) {
        String fileName = name + ".yml";
        File file = new File(plugin.getDataFolder(), fileName);
        if (!file.exists()) {
            // With no bundled default, no file is created and an empty config is returned.
            if (ProCosmetics.class.getClassLoader().getResource(fileName) == null) {
                return ConfigFile.empty();
            }
            // False keeps an existing file from being overwritten.
            plugin.saveResource(fileName, false);
        }
        try (InputStream in = new FileInputStream(file)) {
            Object data = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
            // A top-level list or scalar, or an empty file (for which load returns null), gives
            // the empty config.
            return data instanceof Map ? new ConfigFile((Map<?, ?>) data) : ConfigFile.empty();
        } catch (IOException e) {
            // A read failure is logged as a warning and yields defaults rather than an exception.
            plugin.getLogger().warning("Could not read " + fileName + ": " + e.getMessage());
            return ConfigFile.empty();
        }
    }
}
