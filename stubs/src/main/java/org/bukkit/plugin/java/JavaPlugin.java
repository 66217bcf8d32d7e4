// Stand-in for the Bukkit API, not the real one: only what ValtaNo calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private String name;
	private final FileConfiguration config = new FileConfiguration();

	/** Called by the server that loads the plug-in, before onEnable. */
	public void init(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	/** Writes the configuration to plugins/NAME/config.yml. */
	public void saveConfig() {
		try {
			config.save(new File("plugins" + File.separator + name + File.separator + "config.yml"));
		} catch (IOException e) {
			System.err.println("Could not save config.yml: " + e);
		}
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
