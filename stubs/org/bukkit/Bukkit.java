// Bukkit stand-in: the server and its start.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
    static Bukkit server;
    File pluginsFolder;
    final Map<String, Player> players = new LinkedHashMap<>();
    Listener listener;

    public static Bukkit getServer() { return server; }
    public Collection<Player> getOnlinePlayers() { return players.values(); }
    public Bukkit getPluginManager() { return this; }
    /**
     * Keeps only the last listener passed, unlike the Bukkit API, which keeps every registered
     * listener.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { this.listener = listener; }
    public File getPluginsFolder() { return pluginsFolder; }

    public static void main(String[] args) throws Exception {
        server = new Bukkit();
        server.pluginsFolder = new File(args.length > 0 ? args[0] : "plugins");
        String main = new FileConfiguration(Bukkit.class.getResourceAsStream("/plugin.yml")).getString("main");
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        BufferedReader typed = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = typed.readLine()) != null; ) {
            String[] words = line.split(" ");
            Player player = server.players.get(words[0]);
            if (words[0].equals("join") && words.length > 1) {
                server.players.put(words[1], new Player(words[1], List.of(words).subList(2, words.length)));
            } else if (player != null && words.length > 1) {
                String label = words[1].substring(1);
                if (words[1].startsWith("/")) {
                    plugin.onCommand(player, new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
                } else {
                    for (Method method : server.listener.getClass().getDeclaredMethods()) {
                        if (method.isAnnotationPresent(EventHandler.class)) {
                            method.setAccessible(true);
                            // Passes a chat event to every @EventHandler method, whatever its
                            // parameter type, unlike the Bukkit API, which matches handlers to
                            // event types.
                            method.invoke(server.listener, new AsyncPlayerChatEvent(player, line.split(" ", 2)[1]));
                        }
                    }
                }
            }
        }
        plugin.onDisable();
    }
}
