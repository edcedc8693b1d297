// Stand-in for the Bukkit server, not the real thing: it loads the plug-in that plugin.yml names and
// reads lines "<sender> <command line>" from standard input, the sender being "console" or a player.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final World world = new World("world");
    private final CommandSender console = new CommandSender("console");
    private final Map<String, Player> players = new HashMap<String, Player>();
    private final Set<String> banned = new HashSet<String>();
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        JavaPlugin plugin = server.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                System.out.println("An internal error occurred: " + e);
            }
        }
        plugin.onDisable();
    }

    /** Creates the class that plugin.yml names as main and enables it. */
    public JavaPlugin load() throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, description);
        plugin.onEnable();
        return plugin;
    }

    /** One input line: a player joins on the first line that names them. */
    public void handle(String line) {
        String[] parts = line.trim().split(" +", 2);
        if (parts.length < 2) {
            return;
        }
        if (parts[0].equalsIgnoreCase("console")) {
            dispatchCommand(console, parts[1]);
            return;
        }
        Player player = getPlayer(parts[0]);
        if (player == null) {
            player = new Player(this, parts[0], new Location(world, 0, 64, 0, 0, 0));
            players.put(parts[0].toLowerCase(), player);
        }
        player.performCommand(parts[1]);
    }

    /** Runs a plug-in command, or the stand-in commands tp and ban; any other command is only logged. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        PluginCommand command = plugin.getCommand(words[0]);
        if (command != null) {
            return command.execute(sender, words[0], args);
        }
        if (words[0].equalsIgnoreCase("tp")) {
            Player player = getPlayer(args[0]);
            Location at = player.getLocation();
            boolean facing = args.length > 5;
            player.teleport(new Location(at.getWorld(), Double.parseDouble(args[1]), Double.parseDouble(args[2]),
                    Double.parseDouble(args[3]), facing ? Float.parseFloat(args[4]) : at.getYaw(), facing ? Float.parseFloat(args[5]) : at.getPitch()));
            return true;
        }
        if (words[0].equalsIgnoreCase("ban")) {
            banned.add(args[0].toLowerCase());
            return true;
        }
        return false;
    }

    /** The online player of that name, or null. */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        return new OfflinePlayer(name, banned.contains(name.toLowerCase()));
    }
}
