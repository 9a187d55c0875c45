// Stand-in for the Minecraft server, and the program's start.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private Listener listener;

    public Server(File plugins) throws Exception {
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(plugins, description.get("name") + "/config.yml"));
        plugin.onEnable();
    }

    public Server getPluginManager() {
        return this;
    }

    /**
     * Only the latest listener is kept, unlike Bukkit, which registers every listener.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        this.listener = listener;
    }

    public String kill(String name) throws Exception {
        PlayerDeathEvent event = new PlayerDeathEvent(() -> name, new ArrayList<>());
        // Calls every public handler with this event whatever its parameter type, whereas Bukkit
        // matches handlers to the event class.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.invoke(listener, event);
            }
        }
        return event.getDrops().toString();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        for (String name : args) {
            System.out.println(name + ": " + server.kill(name));
        }
    }
}
