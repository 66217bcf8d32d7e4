/*
 * Keeps the cloud in step with player activity. On join it sets up storage for a new player. When
 * a cloud view closes it copies the chest's final contents into memory and onto disk. Shift-clicks
 * inside a cloud view are cancelled.
 */
package net.valtano.ValtaNo;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class CloudListener implements Listener {
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		CloudManager cm = new CloudManager(event.getPlayer().getName(), 0);
		// The directory and the empty chest0.clds must exist before CloudSegment is built, because
		// its constructor loads every file in that directory.
		if (!cm.cloudSegmentExists()) {
			cm.createCloudSegment();
			cm.createChest();
			ValtaNo.getCloud().add(new CloudSegment(event.getPlayer().getName()));
		}
	}
	
	@EventHandler
	public void onCloudClose(InventoryCloseEvent event) {
		if (event.getView() instanceof CloudView) {
			CloudView view = (CloudView)event.getView();
			CloudManager cm = new CloudManager(event.getPlayer().getName(), view.getChestNumber());
			
			// The top inventory is a separate copy made by CloudView, so edits reach memory and
			// file only at this point.
			CloudInventory inv = CloudInventory.fromInventory(event.getPlayer().getName(), view.getChestNumber(), view.getTopInventory());
			
			ValtaNo.getPlayersCloudInventory(event.getPlayer().getName(), view.getChestNumber(), ValtaNo.getCloud()).replaceWith(inv);
			cm.saveCloudInventory(inv);
		}
	}
	
	@EventHandler
	public void onShiftClick(InventoryClickEvent event) {
		if (event.isShiftClick() && (event.getView() instanceof CloudView))
			event.setCancelled(true);
	}
}
