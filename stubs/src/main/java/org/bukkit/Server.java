// Stand-in for the Minecraft server: it loads a plug-in from its plugin.yml, keeps the players who
// come and go, calls their events and hands typed commands to the plug-in's executors. handle() takes
// one input line of the start (see the README).
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<PluginCommand> commands = new ArrayList<>();
	/** Everyone who joined since the start, by name in lower case; a player who quits stays here. */
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<Player> online = new ArrayList<>();

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
	}

	/** Loads the plug-in in a jar or classes folder, gives it its folder under plugins/ and enables it. */
	public void loadPlugin(File source) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { source.toURI().toURL() }, getClass().getClassLoader());
		URL yml = loader.findResource("plugin.yml");
		if (yml == null) {
			throw new IllegalArgumentException(source + " holds no plugin.yml");
		}
		PluginDescriptionFile description;
		try (InputStream stream = yml.openStream()) {
			description = new PluginDescriptionFile(stream);
		}
		description.getCommands().forEach((name, keys) -> commands.add(new PluginCommand(name,
				keys.get("aliases") instanceof List<?> aliases ? aliases.stream().map(String::valueOf).toList() : List.of(),
				(String) keys.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void shutdown() {
		plugins.forEach(JavaPlugin::onDisable);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.stream().filter(command -> command.getLabel().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	/** The online player with this name, ignoring case, or null. */
	public Player getPlayerExact(String name) {
		return online.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	/** An online player: the one with this name, ignoring case, else one whose name begins with it. */
	public Player getPlayer(String name) {
		String lower = name.toLowerCase();
		Player exact = getPlayerExact(name);
		return exact != null ? exact : online.stream().filter(player -> player.getName().toLowerCase().startsWith(lower)).findFirst().orElse(null);
	}

	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join") && words.length == 6) {
			join(words[1], new Location(new World(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])));
		} else if (words[0].equals("quit") && words.length == 2) {
			quit(words[1]);
		} else if ((words[0].equals("op") && words.length == 2) || (words[0].equals("perm") && words.length == 3)) {
			Player target = players.get(words[1].toLowerCase());
			if (target == null) {
				System.out.println(words[1] + " has never joined");
			} else if (words[0].equals("op")) {
				target.setOp(true);
			} else {
				target.addPermission(words[2]);
			}
		} else if (words[0].endsWith(":") && words.length > 1) {
			Player player = online(words[0].substring(0, words[0].length() - 1));
			if (player != null) {
				dispatchCommand(player, line.substring(line.indexOf(':') + 1));
			}
		} else if (!line.isBlank()) {
			dispatchCommand(console, line);
		}
	}

	private void join(String name, Location location) {
		Player player = players.computeIfAbsent(name.toLowerCase(), key -> new Player(name, location));
		player.setLocation(location);
		if (!online.contains(player)) {
			online.add(player);
			System.out.println(player.getName() + " joined the game");
			pluginManager.callEvent(new PlayerJoinEvent(player));
		}
	}

	private void quit(String name) {
		Player player = online(name);
		if (player != null) {
			pluginManager.callEvent(new PlayerQuitEvent(player));
			online.remove(player);
			System.out.println(player.getName() + " left the game");
		}
	}

	/** The online player with exactly this name, ignoring case, or null after saying that none is. */
	private Player online(String name) {
		Player player = getPlayerExact(name);
		if (player == null) {
			System.out.println(name + " is not online");
			return null;
		}
		return player;
	}

	/** Hands "label args..." to the command with that name or alias; when it returns false, sends its usage. */
	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().replaceFirst("^/", "").split("\\s+");
		String label = words[0];
		for (PluginCommand command : commands) {
			if (command.getLabel().equalsIgnoreCase(label) || command.getAliases().stream().anyMatch(label::equalsIgnoreCase)) {
				if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
					sender.sendMessage(command.getUsage());
				}
				return;
			}
		}
		sender.sendMessage("Unknown command: " + label);
	}
}
