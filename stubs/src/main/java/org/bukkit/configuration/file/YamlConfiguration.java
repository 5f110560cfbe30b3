// Stand-in for the Bukkit API: a configuration read from YAML, handed on to SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    @Override
    public void load(File file) throws IOException, InvalidConfigurationException {
        try {
            // Nested maps stay plain maps, where Bukkit makes them configuration sections.
            Object loaded = new Yaml().load(Files.readString(file.toPath()));
            values = loaded == null ? Map.of() : (Map<?, ?>) loaded;
        } catch (YAMLException | ClassCastException e) {
            throw new InvalidConfigurationException(e.toString());
        }
    }
}
