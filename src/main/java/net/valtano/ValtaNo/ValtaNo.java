/*
 * Plugin entry point. It registers the listener, rebuilds the static list of player segments from
 * the plugins/ValtaNo directory, and writes a default config when none exists. It also checks
 * player permissions and game mode before passing cloud subcommands on. Every class reaches the
 * shared list through getCloud, and the two static lookups find a player's segment or chest by
 * name, ignoring case.
 */
package net.valtano.ValtaNo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ValtaNo extends JavaPlugin {
	
	/**
	 * Shared by every class through getCloud; it is set in onEnable, before any command or event
	 * uses it.
	 */
	private static List<CloudSegment> cloud;
	private String[] help = {ChatColor.LIGHT_PURPLE + "ValtaNo Help:",
	  "cloud local OPEN: Opens the first chest in the cloud",
	  "cloud local OPEN [ChestNumber]: Opens the chest in the cloud.",
	  "cloud local CREATE: Creates a new cloud chest"};
	
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new CloudListener(), this);
	
		// The list is rebuilt on each enable from the directories under plugins/ValtaNo, and
		// each subdirectory name is taken as a player name.
		cloud = new ArrayList<CloudSegment>();
		
		File cldFiles = new File("plugins" + File.separator + "ValtaNo");
		if(!cldFiles.exists())
			cldFiles.mkdir();
		
		// Only directories count as player segments, so config.yml and other plain files are
		// passed over.
		for (File f : cldFiles.listFiles())
			if (f.isDirectory()) {
				CloudSegment seg = new CloudSegment(f.getName());
				cloud.add(seg);
			}
		loadConfig();
	}
	
	
	public void loadConfig() {
		File con = new File("plugins" + File.separator + "ValtaNo" + File.separator + "config.yml");
		// Defaults are copied and saved only when the file is missing, so an existing config is
		// never overwritten.
		if (!con.exists()) {
			getConfig().options().copyDefaults(true);
			saveConfig();
		}
		
		try {
			Scanner config = new Scanner(new FileInputStream(con));
			while (config.hasNextLine()) {
				String configLine = config.nextLine();
				Scanner line = new Scanner(configLine);
				line.close();
			}
			config.close();
		} catch (FileNotFoundException ex) {
		
		}
	}
	
	
	public boolean onCommand (CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			// Players in creative mode also need cloud.creative. With no arguments or "help", the
			// help lines are shown; any other argument is handed to the subcommand dispatcher.
			if (cmd.getName().equalsIgnoreCase("cloud") && p.hasPermission("cloud.basics")) {
				if ((p.getGameMode() == GameMode.CREATIVE) && !p.hasPermission("cloud.creative")) {
					sender.sendMessage(ChatColor.RED + "[ValtaNo] You must be in SURVIVAL or ADVENTURE mode.");
				} else {
					if (args.length == 0)
						sender.sendMessage(help);
					else if (args[0].equalsIgnoreCase("help"))
						sender.sendMessage(help);
					else
						CloudCommands.Inner.doInnerCommands(sender, args);
				}
			} else if (!p.hasPermission("cloud.can_use")) {
				sender.sendMessage(ChatColor.RED + "[ValtaNo] You do not have permission to use ValtaNo.");
			}
		} else {
			sender.sendMessage(ChatColor.RED + "[ValtaNo] You are not a player. Only players can use ValtaNo");
		}
		// Returning true stops Bukkit from printing the command's usage text, even when the
		// command was refused.
		return true;
	}
	
	
	public void listCommand(String[] args) {
		
	}
	
	
	/**
	 * The name is matched ignoring case, and the first matching segment decides. The result is
	 * null when the player has no segment or the chest number is absent.
	 */
	public static CloudInventory getPlayersCloudInventory(String name, int chestNumber, List<CloudSegment> clouds) {
		for (CloudSegment seg: clouds.toArray(new CloudSegment[0])) {
			if (seg.getPlayerName().equalsIgnoreCase(name)) {
				return seg.getChest(chestNumber);
			}
		}
		return null;
	}
	
	/**
	 * Returns null when no segment's player name matches, ignoring case.
	 */
	public static CloudSegment getPlayersCloudSegment(String name, List<CloudSegment> clouds) {
		for (CloudSegment seg: clouds.toArray(new CloudSegment[0]))
			if (seg.getPlayerName().equalsIgnoreCase(name))
				return seg;
		return null;
	}
	
	
	public static List<CloudSegment> getCloud() {
		return cloud;
	}
	
	
	public boolean compare(String first, String second) {
		if (first.equalsIgnoreCase(second))
			return true;
		return false;
	}
}
