// Stand-in for the Bukkit API, not the real one: only what ValtaNo calls.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();

	Inventory createInventory(InventoryHolder owner, int size, String title);

	Player getPlayerExact(String name);
}
