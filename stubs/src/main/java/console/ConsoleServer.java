// Stand-in for a Bukkit server: loads one plug-in from its jar, then plays the players' part from
// the lines typed on standard input; the Player stand-in prints what is told or done to them.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** The server, which is also the console typing commands with every permission. */
public class ConsoleServer implements Server, CommandSender {

    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private JavaPlugin plugin;

    /** Loads the plug-in jar named first, with its data folder in ./plugins. */
    public static void main(String[] args) throws Exception {
        run(new File(args[0]), new File("plugins"), new BufferedReader(new InputStreamReader(System.in)));
    }

    public static void run(File pluginJar, File pluginsFolder, BufferedReader in) throws Exception {
        ConsoleServer server = new ConsoleServer();
        Bukkit.setServer(server);
        server.plugin = JavaPlugin.load(pluginJar, pluginsFolder);
        server.plugin.onEnable();
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            server.handle(line.trim().split(" +"));
        }
        server.plugin.onDisable();
    }

    private void handle(String[] words) throws Exception {
        String name = words.length > 1 && words[0].matches("join|quit|move") ? words[1] : words[0];
        Player player = getPlayer(name);
        if (words[0].startsWith("/")) {
            dispatch(this, words, 0);
        } else if (words[0].equals("join")) {
            player = new Player(name, Arrays.asList(words).subList(2, words.length));
            players.put(name.toLowerCase(), player);
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (player == null) {
            System.out.println("No player " + name + " is online.");
        } else if (words[0].equals("quit")) {
            pluginManager.callEvent(new PlayerQuitEvent(player));
            players.remove(name.toLowerCase());
        } else if (words[0].equals("move")) {
            PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), new Location(
                    Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                player.teleport(event.getTo());
            }
            System.out.println("* " + name + " is at " + player.getLocation() + (event.isCancelled() ? " (move cancelled)" : ""));
        } else {
            dispatch(player, words, 1);
        }
    }

    private void dispatch(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
        }
    }

    @Override
    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    @Override
    public Player getPlayer(String name) {
        // Matches the whole name ignoring case; Bukkit's getPlayer also finds a player from the
        // start of a name.
        return players.get(name.toLowerCase());
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[console] " + message);
    }
}
