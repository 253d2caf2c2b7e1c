// Stand-in for the Bukkit server: loads the plugin from plugin.yml and hands it typed console and
// player input, one line at a time, until "stop" or the end of input:
//   join NAME WORLD X Y Z    NAME comes online at that block of that world
//   NAME: /COMMAND ARGS...   NAME types a command;  NAME: TEXT   NAME chats
//   /COMMAND ARGS...         the console types a command
//   stop                     the plugin is disabled and the server ends
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	public final Server server;
	private final File pluginsFolder;
	private final CommandSender console;
	private JavaPlugin plugin;
	private Set<String> commands;

	public StandInServer(File pluginsFolder, final PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		server = new Server(out);
		Bukkit.setServer(server);
		console = new CommandSender() {
			public void sendMessage(String message) {
				out.println("[console] " + Server.strip(message));
			}

			public String getName() {
				return "CONSOLE";
			}
		};
	}

	/** Reads plugin.yml, creates its main class with its data folder, and enables it. */
	@SuppressWarnings("unchecked")
	public void load() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		commands = ((Map<String, Object>) description.get("commands")).keySet();
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	/** Carries out one line of input; false when it is "stop". */
	public boolean handle(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].equals("stop")) {
			return false;
		} else if (words[0].equals("join") && words.length == 6 && words[3].matches("-?[0-9.]+") && words[4].matches("-?[0-9.]+") && words[5].matches("-?[0-9.]+")) {
			join(words[1], words[2], Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
		} else if (words[0].startsWith("/")) {
			command(console, words);
		} else if (words[0].endsWith(":")) {
			String name = words[0].substring(0, words[0].length() - 1);
			Player player = server.getPlayer(name);
			String text = line.substring(line.indexOf(':') + 1).trim();
			if (player == null) {
				server.out.println("[" + name + " is not online]");
			} else if (text.startsWith("/")) {
				command(player, Arrays.copyOfRange(words, 1, words.length));
			} else {
				chat(player, text);
			}
		} else if (!words[0].isEmpty()) {
			server.out.println("[not understood: " + line + "]");
		}
		return true;
	}

	private void join(String name, String worldName, double x, double y, double z) {
		if (server.banned.contains(name.toLowerCase())) {
			server.out.println("[" + name + " is banned]");
			return;
		}
		World world = server.worlds.computeIfAbsent(worldName, World::new);
		server.players.put(name.toLowerCase(), new Player(server, name, new Location(world, x, y, z)));
		server.out.println("[" + name + " joined]");
	}

	private void command(CommandSender sender, String[] words) {
		String label = words[0].substring(1).toLowerCase();
		if (!commands.contains(label)) {
			sender.sendMessage("Unknown command");
			return;
		}
		try {
			plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}

	private void chat(Player player, String text) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			server.broadcastMessage("<" + player.getName() + "> " + event.getMessage());
		}
	}

	public static void main(String[] args) throws Exception {
		StandInServer standIn = new StandInServer(new File("plugins"), System.out);
		standIn.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && standIn.handle(line)) {
		}
		standIn.stop();
	}
}
