/*
 * Pairs the player's own inventory, shown below, with a fresh chest built from the in-memory
 * cloud, shown on top. It also records which chest is open, so the close listener knows where to
 * write the contents back.
 */
package net.valtano.ValtaNo;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class CloudView extends InventoryView {

	private Player viewer;
	private Inventory bottom;
	private Inventory top;
	private int chest;
	
	public CloudView(Player player, int chestNumber) {
		this.viewer = player;
		this.bottom = player.getInventory();
		CloudInventory inv = ValtaNo.getPlayersCloudInventory(player.getName(), chestNumber, ValtaNo.getCloud());
		// toInventory builds a new inventory, so changes made in this view do not touch the cloud
		// until the view closes.
		this.top = inv.toInventory();
		this.chest = chestNumber;
	}
	
	public int getChestNumber() {
		return chest;
	}
	
	@Override
	public Inventory getBottomInventory() {
		return bottom;
	}

	@Override
	public HumanEntity getPlayer() {
		return this.viewer;
	}

	@Override
	public Inventory getTopInventory() {
		return this.top;
	}

	@Override
	public InventoryType getType() {
		return InventoryType.CHEST;
	}

}
