// Stand-in for the Minecraft server that loads a Bukkit plug-in (the real server is not rebuilt
// here). It loads the plug-in jar or folder named on the command line, calls onEnable, and then
// plays the server's part from lines typed on standard input; README.md lists them.
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, StandInPlayer> players = new HashMap<String, StandInPlayer>();
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			out.println("[console] " + message);
		}
	};
	private JavaPlugin plugin;
	private Set<String> commands;

	public StandInServer(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out);
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!server.handle(line))
					break;
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
	}

	/** Reads plugin.yml from the plug-in jar or folder, creates its main class and enables it. */
	@SuppressWarnings("unchecked")
	public void load(File pluginFile) throws Exception {
		new File("plugins").mkdirs();
		URLClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		commands = ((Map<String, Object>) description.get("commands")).keySet();
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, (String) description.get("name"));
		plugin.onEnable();
	}

	/** Handles one typed line and returns false for stop. */
	public boolean handle(String line) {
		out.println("> " + line);
		String[] words = line.trim().split(" +");
		if (words[0].startsWith("/"))
			command(console, words, 0);
		else if (words.length > 1 && words[1].startsWith("/"))
			command(player(words[0]), words, 1);
		else if (words[0].equals("stop"))
			return false;
		else if (words[0].equals("join")) {
			StandInPlayer player = new StandInPlayer(words[1], Arrays.asList(words).subList(2, words.length));
			players.put(player.name, player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("mode"))
			player(words[1]).mode = GameMode.valueOf(words[2].toUpperCase());
		else if (words[0].equals("put")) {
			ItemStack item = new ItemStack(Material.valueOf(words[3].toUpperCase()));
			item.setAmount(Integer.parseInt(words[4]));
			if (words.length > 5)
				item.setDurability(Short.parseShort(words[5]));
			for (int i = 6; i + 1 < words.length; i += 2)
				item.addEnchantment(Enchantment.getById(Integer.parseInt(words[i])), Integer.parseInt(words[i + 1]));
			view(words[1]).getTopInventory().setItem(Integer.parseInt(words[2]), item);
		} else if (words[0].equals("click")) {
			InventoryClickEvent click = new InventoryClickEvent(view(words[1]), words.length > 3 && words[3].equals("shift"));
			pluginManager.callEvent(click);
			out.println(click.isCancelled() ? "click cancelled" : "click not cancelled");
		} else if (words[0].equals("show")) {
			Inventory top = view(words[1]).getTopInventory();
			out.println(top.getTitle());
			for (int slot = 0; slot < top.getSize(); slot++) {
				ItemStack item = top.getItem(slot);
				if (item != null) {
					String text = "  " + slot + ": " + item.getType() + " " + item.getAmount() + " " + item.getDurability();
					for (Map.Entry<Enchantment, Integer> e : item.getEnchantments().entrySet())
						text += " " + e.getKey().getId() + ":" + e.getValue();
					out.println(text);
				}
			}
		} else if (words[0].equals("close")) {
			view(words[1]);
			player(words[1]).closeInventory();
		} else
			out.println("Unknown line");
		return true;
	}

	/**
	 * Only the command names in plugin.yml are matched, not their aliases, and the result of
	 * onCommand is ignored, whereas a real server sends the usage message when it returns false.
	 */
	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		for (String name : commands)
			if (name.equalsIgnoreCase(label)) {
				plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, at + 1, words.length));
				return;
			}
		sender.sendMessage("Unknown command");
	}

	private StandInPlayer player(String name) {
		StandInPlayer player = players.get(name);
		if (player == null)
			throw new IllegalArgumentException(name + " is not online");
		return player;
	}

	private InventoryView view(String name) {
		InventoryView view = player(name).view;
		if (view == null)
			throw new IllegalStateException(name + " has no open view");
		return view;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * The owner is ignored and any size is accepted, whereas Bukkit requires a multiple of 9 and
	 * throws otherwise.
	 */
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	/**
	 * The lookup is case-sensitive on the name given at join, while Bukkit's getPlayerExact
	 * ignores case.
	 */
	public Player getPlayerExact(String name) {
		return players.get(name);
	}

	private class StandInPlayer implements Player {
		private final String name;
		private final List<String> permissions;
		private final Inventory inventory = new Inventory(36, "Inventory");
		private GameMode mode = GameMode.SURVIVAL;
		private InventoryView view;

		StandInPlayer(String name, List<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		public Inventory getInventory() {
			return inventory;
		}

		/** As on a real server, a view that is open is closed first. */
		public void openInventory(InventoryView view) {
			closeInventory();
			this.view = view;
		}

		void closeInventory() {
			if (view != null)
				pluginManager.callEvent(new InventoryCloseEvent(view));
			view = null;
		}

		public GameMode getGameMode() {
			return mode;
		}

		/**
		 * Only the permissions typed after the name at join count; unlike a real server, operator
		 * status and the defaults that plugin.yml declares are not consulted.
		 */
		public boolean hasPermission(String permission) {
			return permissions.contains(permission);
		}
	}
}
