// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    final Object root;

    public FileConfiguration(InputStream yaml) { root = new Yaml().load(yaml); }
    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            // A key is looked up as the string itself, so a numeric YAML key is missed; Bukkit
            // stores keys as strings.
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }
    public String getString(String path) { return Objects.toString(get(path), null); }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
    public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }
    public List<String> getStringList(String path) { return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of(); }
    public String getVersion() { return getString("version"); }
}
