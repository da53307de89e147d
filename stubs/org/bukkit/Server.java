// A stand-in for the Bukkit server: it loads the plug-in that plugin.yml names and takes the
// README's lines on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    final PluginManager pluginManager = new PluginManager();
    final Map<String, Player> players = new LinkedHashMap<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Object> commands;
    private final JavaPlugin plugin;

    public Server() throws Exception {
        Bukkit.server = this;
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        commands = (Map<String, Object>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public void run(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "join" -> players.put(words[1], new Player(words[1], words.length > 2 && words[2].equals("op"),
                    new Location(100 * players.size(), 64, 0)));
            case "die" -> pluginManager.callEvent(new EntityDeathEvent(players.get(words[1])));
            // The player is removed before the quit event fires, whereas Bukkit still lists a
            // quitting player as online while the handlers run.
            case "quit" -> pluginManager.callEvent(new PlayerQuitEvent(players.remove(words[1])));
            case "wait" -> {
                for (int i = 0; i < 20 * Integer.parseInt(words[1]); i++) {
                    scheduler.tick();
                }
            }
            default -> {
                Player player = players.get(words[0]);
                String label = words[1].substring(1);
                String name = commands.keySet().stream().filter(label::equalsIgnoreCase).findFirst().orElse(null);
                if (name == null) {
                    player.sendMessage("Unknown command.");
                } else {
                    // The boolean from onCommand is dropped here; Bukkit sends the command's usage
                    // text when it is false.
                    plugin.onCommand(player, new Command(name), label, Arrays.copyOfRange(words, 2, words.length));
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.run(line);
        }
    }
}
