/*
 * Holds the in-memory contents of one player's chest as a list of item stacks rather than fixed
 * slots. Items enter through addItem, which merges stackable entries, whether they come from a
 * Bukkit inventory, a player inventory or a loaded file. toInventory builds a chest-sized Bukkit
 * inventory for viewing. replaceWith lets the in-memory chest adopt contents rebuilt from a closed
 * view while keeping its owner and number.
 */
package net.valtano.ValtaNo;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CloudInventory {
	private String user;
	/**
	 * Entries are in insertion order, not slot order; null entries are skipped whenever the list
	 * is copied into a Bukkit inventory.
	 */
	private List<ItemStack> inv;
	private int chest;
	
	
	public CloudInventory (String user, int chestNumber) {
		inv = new ArrayList<ItemStack>();
		this.user = user;
		chest = chestNumber;
	}
	
	/**
	 * Empties this chest after handing every non-null entry to the given inventory.
	 */
	public void moveToInventory(Inventory in) {
		for (int i = 0; i < inv.size(); i++) {
			ItemStack item = inv.get(i);
			if (item != null) {
				in.addItem(item);
			}
		}
		inv.clear();
	}
	
	/**
	 * The index is a list position, not an inventory slot.
	 */
	public ItemStack getItem(int index) {
		return inv.get(index);
	}
	
	public void addItem(ItemStack item) {
		boolean added = false;
		// Stack non-damageable items onto an existing entry of the same type and data value
		if (!isDamagable(item.getType())) {
			for (ItemStack existing: inv) {
				if ((existing.getType().getId() == item.getType().getId()) && (existing.getDurability() == item.getDurability())) {
					existing.setAmount(existing.getAmount()+item.getAmount());
					added = true;
					break;
				}
			}
		}
		if (!added) {
			inv.add(item);
		}
	}
	
	private boolean isDamagable(Material material) {
		// Lists the tools, armour pieces, bow, shears and flint and steel, whose durability counts
		// wear and so must not be merged by addItem.
		if ((material == Material.WOOD_AXE) || (material == Material.WOOD_SPADE) ||
				(material == Material.WOOD_PICKAXE) || (material == Material.WOOD_SWORD) || 
				(material == Material.WOOD_HOE) || (material == Material.IRON_AXE) || 
				(material == Material.STONE_AXE) || (material == Material.STONE_SPADE) || 
				(material == Material.STONE_PICKAXE) || (material == Material.STONE_SWORD) || 
				(material == Material.STONE_HOE) || 
				(material == Material.IRON_SPADE) || (material == Material.IRON_PICKAXE) || 
				(material == Material.IRON_SWORD) || (material == Material.IRON_HOE) || 
				(material == Material.GOLD_AXE) || (material == Material.GOLD_SPADE) || 
				(material == Material.GOLD_PICKAXE) || (material == Material.GOLD_SWORD) || 
				(material == Material.GOLD_HOE) || (material == Material.DIAMOND_AXE) || 
				(material == Material.DIAMOND_SPADE) || (material == Material.DIAMOND_PICKAXE) || 
				(material == Material.DIAMOND_SWORD) || (material == Material.DIAMOND_HOE) || 
				(material == Material.LEATHER_BOOTS) || (material == Material.LEATHER_CHESTPLATE) || 
				(material == Material.LEATHER_HELMET) || (material == Material.LEATHER_LEGGINGS) || 
				(material == Material.CHAINMAIL_BOOTS) || (material == Material.CHAINMAIL_CHESTPLATE) || 
				(material == Material.CHAINMAIL_HELMET) || (material == Material.CHAINMAIL_LEGGINGS) || 
				(material == Material.IRON_BOOTS) || (material == Material.IRON_CHESTPLATE) || 
				(material == Material.IRON_HELMET) || (material == Material.IRON_LEGGINGS) || 
				(material == Material.GOLD_BOOTS) || (material == Material.GOLD_CHESTPLATE) || 
				(material == Material.GOLD_HELMET) || (material == Material.GOLD_LEGGINGS) || 
				(material == Material.DIAMOND_BOOTS) || (material == Material.DIAMOND_CHESTPLATE) || 
				(material == Material.DIAMOND_HELMET) || (material == Material.DIAMOND_LEGGINGS) || 
				(material == Material.BOW) || (material == Material.SHEARS) || 
				(material == Material.FLINT_AND_STEEL))
			return true;
		else
			return false;
	}
	
	public void removeItem(ItemStack item) {
		// Removes the first entry equal to the given stack, if any.
		inv.remove(item);
	}
	
	public void removeAt(int index) {
		// Later entries shift down one position.
		inv.remove(index);
	}
	
	public String getPlayerName() {
		return this.user;
	}
	
	public ItemStack[] toArray() {
		return inv.toArray(new ItemStack[0]);
	}
	
	/**
	 * Walks every slot, skips empty ones and merges through addItem, so slot positions are lost.
	 */
	public void addInventory(Inventory in) {
		for (int i = 0; i < in.getSize(); i++) {
			ItemStack item = in.getItem(i);
			if (item != null) {
				this.addItem(item);
			}
			
		}
	}
	
	/**
	 * Copies the other chest's entries into this list; the owner and chest number stay as they
	 * were.
	 */
	public void replaceWith(CloudInventory in) {
		inv.clear();
		for (ItemStack stack: in.toArray())
			this.inv.add(stack);
	}
	
	/**
	 * Builds a chest from the player's own inventory, merging equal stackable items the same way
	 * addItem does.
	 */
	public static CloudInventory playerInventoryToCloudInventory(Player p, int chestNumber) {
		Inventory playerInventory = p.getInventory();
		CloudInventory result = new CloudInventory(p.getName(), chestNumber);
		for (int i = 0; i < playerInventory.getSize(); i++) {
			ItemStack item = playerInventory.getItem(i);
			if (item != null) {
				result.addItem(item);
			}
		}
		return result;
	}
	
	public int getChestNumber() {
		return chest;
	}
	
	/**
	 * Used when a cloud view closes; empty slots are skipped and equal stackable items merge.
	 */
	public static CloudInventory fromInventory(String playerName, int chestNumber, Inventory in) {
		CloudInventory result = new CloudInventory(playerName, chestNumber);
		for (int i = 0; i < in.getSize(); i++) {
			ItemStack item = in.getItem(i);
			if (item != null) {
				result.addItem(item);
			}
		}
		return result;
	}
	
	public Inventory toInventory() {
		// The inventory has 54 slots, six rows of nine, and its title shows the 1-based number, so
		// chest 2 reads "Cloud Chest 3".
		Inventory in = Bukkit.getServer().createInventory(Bukkit.getPlayerExact(this.user), 54, "Cloud Chest " + (this.chest + 1));
		for (int i = 0; i < inv.size(); i++) {
			if (inv.get(i) != null)
				in.addItem(inv.get(i));
		}
		return in;
	}
}
