// Stand-in for the Bukkit API, not the real one: only what ValtaNo calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity extends CommandSender, InventoryHolder {
	void openInventory(InventoryView view);

	GameMode getGameMode();
}
