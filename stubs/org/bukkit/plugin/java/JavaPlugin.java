// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Server server;
    private File file;

    public void init(Server server, File file) {
        this.server = server;
        this.file = file;
    }

    public void onEnable() {}

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        // This is the global logger, not a per-plugin one as in Bukkit.
        return Logger.getGlobal();
    }

    public void saveDefaultConfig() {
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public Section getConfig() {
        try {
            // Rereads the file on each call, whereas Bukkit caches the loaded config.
            return new Section(new Yaml().load(Files.readString(file.toPath())));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public record Section(Map<String, Object> map) {
        private Object get(String path) {
            Object value = map;
            for (String key : path.split("\\.")) {
                value = value instanceof Map<?, ?> section ? section.get(key) : null;
            }
            return value;
        }

        public boolean contains(String path) {
            return get(path) != null;
        }

        public Section getConfigurationSection(String path) {
            return new Section((Map<String, Object>) get(path));
        }

        /**
         * Ignores deep; in Bukkit, deep=true also lists nested paths.
         */
        public Set<String> getKeys(boolean deep) {
            return map.keySet();
        }

        public String getString(String path) {
            return Objects.toString(get(path), null);
        }
    }
}
