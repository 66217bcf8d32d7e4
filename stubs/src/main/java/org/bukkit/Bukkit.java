// Stand-in for the Bukkit API, not the real one: only what ValtaNo calls.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Player getPlayerExact(String name) {
		return server.getPlayerExact(name);
	}
}
