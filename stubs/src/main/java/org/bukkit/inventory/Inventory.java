// Stand-in for the Bukkit API, not the real one: only what ValtaNo calls.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	/** Each stack goes into the first free slot; the stacks that found none are returned. */
	public ItemStack[] addItem(ItemStack... stacks) {
		int slot = 0;
		for (int i = 0; i < stacks.length; i++) {
			while (slot < items.length && items[slot] != null)
				slot++;
			if (slot == items.length)
				return java.util.Arrays.copyOfRange(stacks, i, stacks.length);
			items[slot] = stacks[i];
		}
		return new ItemStack[0];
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
