// Stand-in for a Minecraft server: loads the plug-in through its plugin.yml and lets typed lines
// play players. See the README for the lines it reads.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements PluginManager {
	private final Consumer<String> out;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final CommandSender console = new Sender("console", null);

	/** Loads the plug-in named by plugin.yml, with its data folder in pluginsFolder, and enables it. */
	@SuppressWarnings("unchecked")
	public StandInServer(File pluginsFolder, Consumer<String> out) throws Exception {
		this.out = out;
		Bukkit.server = this;
		Map<String, Object> yml;
		try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
			yml = new Yaml().load(in);
		}
		Map<String, Map<String, Object>> listed = (Map<String, Map<String, Object>>) yml.get("commands");
		for (Map.Entry<String, Map<String, Object>> e : listed.entrySet()) {
			Object usage = e.getValue() == null ? null : e.getValue().get("usage");
			commands.put(e.getKey(), new PluginCommand(usage == null ? "/" + e.getKey() : usage.toString()));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) yml.get("name")), commands);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("plugins"), System.out::println);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.line(line);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	/** Carries out one typed line. */
	public void line(String line) throws Exception {
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
		case "":
			return;
		case "join":
			players.put(w[1].toLowerCase(), new StandInPlayer(w[1], w.length > 2 ? w[2].split(",") : new String[0]));
			return;
		case "quit":
			players.remove(w[1].toLowerCase());
			return;
		case "move":
			player(w[1]).location = new Location(getWorld(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]), 0, 0);
			return;
		case "hurt":
			player(w[1]).health = Double.parseDouble(w[2]);
			player(w[1]).food = Integer.parseInt(w[3]);
			return;
		case "status":
			StandInPlayer p = player(w[1]);
			Location l = p.location;
			out.accept(p.getName() + ": " + p.gameMode + ", health " + p.health + ", food " + p.food + ", at "
					+ l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ());
			return;
		}
		CommandSender sender = w[0].equals("console") ? console : player(w[0]);
		String text = line.trim().substring(w[0].length()).trim();
		if (text.startsWith("/")) {
			String[] args = text.substring(1).split("\\s+");
			PluginCommand command = commands.get(args[0].toLowerCase());
			if (command == null) {
				sender.sendMessage("Unknown command.");
			} else {
				command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
			}
		} else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender);
			for (Listener listener : listeners) {
				for (Method m : listener.getClass().getMethods()) {
					// Handlers run at once on the calling thread, in registration order, with no
					// priority or ignoreCancelled handling as Bukkit has.
					if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
						m.invoke(listener, event);
					}
				}
			}
			if (!event.isCancelled()) {
				for (Player all : players.values()) {
					all.sendMessage("<" + sender.getName() + "> " + text);
				}
			}
		}
	}

	private StandInPlayer player(String name) {
		return (StandInPlayer) getPlayer(name);
	}

	/**
	 * This stub finds only an exact name, ignoring case. Bukkit's getPlayer also falls back to a
	 * name that starts with the given text.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	/** Every world name stands for a loaded world. */
	public World getWorld(String name) {
		// Bukkit gives null for a world that is not loaded.
		return worlds.computeIfAbsent(name, n -> () -> n);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	private class Sender implements CommandSender {
		private final String name;
		private final Set<String> permissions;

		/** Null permissions means all, as for the console. */
		Sender(String name, String[] permissions) {
			this.name = name;
			this.permissions = permissions == null ? null : new HashSet<>(Arrays.asList(permissions));
		}

		@Override
		public void sendMessage(String message) {
			out.accept("[" + name + "] " + message);
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean hasPermission(String permission) {
			return permissions == null || permissions.contains(permission);
		}
	}

	private class StandInPlayer extends Sender implements Player {
		private GameMode gameMode = GameMode.SURVIVAL;
		private double health = 20;
		private int food = 20;
		private Location location = new Location(getWorld("world"), 0, 64, 0, 0, 0);

		StandInPlayer(String name, String[] permissions) {
			super(name, permissions);
		}

		@Override
		public Location getLocation() {
			return location;
		}

		@Override
		public boolean teleport(Location location) {
			// The teleport always succeeds and fires no teleport event, unlike Bukkit.
			this.location = location;
			return true;
		}

		@Override
		public boolean teleport(Entity destination) {
			return teleport(destination.getLocation());
		}

		@Override
		public void setGameMode(GameMode mode) {
			gameMode = mode;
		}

		@Override
		public void setHealth(double health) {
			this.health = health;
		}

		@Override
		public void setFoodLevel(int value) {
			food = value;
		}
	}
}
