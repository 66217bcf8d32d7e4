// Stand-in for the Bukkit API, not the real one: only what ValtaNo calls.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	/** Each stack goes into the first free slot; one that finds none is left out. */
	public void addItem(ItemStack... stacks) {
		for (ItemStack stack : stacks)
			for (int slot = 0; slot < items.length; slot++)
				if (items[slot] == null) {
					items[slot] = stack;
					break;
				}
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public int getSize() {
		return items.length;
	}

	public String getTitle() {
		return title;
	}
}
