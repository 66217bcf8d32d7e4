// Stand-in for the Bukkit API, not the real one: only what ValtaNo calls.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event {
	private final InventoryView view;
	private final boolean shiftClick;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, boolean shiftClick) {
		this.view = view;
		this.shiftClick = shiftClick;
	}

	public InventoryView getView() {
		return view;
	}

	public boolean isShiftClick() {
		return shiftClick;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
