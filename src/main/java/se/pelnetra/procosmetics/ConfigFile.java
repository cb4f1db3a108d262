/*
 * Wraps the map a YAML parser produced and reads values by dotted path. Each getter walks the
 * nested maps through get and turns a missing or mistyped value into a default instead of
 * throwing.
 */
package se.pelnetra.procosmetics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One YAML document, read by dotted paths. Absent values read as "", false, 0 or empty.
 */
public class ConfigFile {

    private final Map<?, ?> data;

    public ConfigFile(Map<?, ?> data) {
        this.data = data;
    }

    /**
     * Takes one key per dot-separated part and returns null once a value on the way is not a map.
     * For example, "a.b.c" on {a: {b: 5}} reaches 5 and then gives null. The regex escape is
     * needed because split treats a bare dot as any character.
     */
    private Object get(String path) {
        Object value = data;
        for (String part : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(part);
        }
        return value;
    }

    public String getString(String path) {
        Object value = get(path);
        // toString lets a number read as text, so 5 gives "5".
        return value == null ? "" : value.toString();
    }

    public boolean getBoolean(String path) {
        // Only a real Boolean true counts; a quoted "true" string reads as false.
        return Boolean.TRUE.equals(get(path));
    }

    public int getInt(String path) {
        Object value = get(path);
        // intValue truncates decimals, so 2.9 gives 2.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                // String.valueOf turns a null list element into the text "null".
                list.add(String.valueOf(element));
            }
        }
        return list;
    }

    public Set<String> getKeys(String section) {
        // LinkedHashSet keeps the section's key order.
        Set<String> keys = new LinkedHashSet<>();
        Object value = get(section);
        if (value instanceof Map) {
            for (Object key : ((Map<?, ?>) value).keySet()) {
                keys.add(String.valueOf(key));
            }
        }
        return keys;
    }

    public List<Map<?, ?>> getMapList(String path) {
        List<Map<?, ?>> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                // Elements that are not maps are skipped without notice.
                if (element instanceof Map) {
                    list.add((Map<?, ?>) element);
                }
            }
        }
        return list;
    }

    static ConfigFile empty() {
        // An empty map makes every path fall back to its default.
        return new ConfigFile(Collections.emptyMap());
    }
}
