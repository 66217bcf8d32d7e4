/*
 * Stores each chest as a text file, one line per item, under the player's directory, and reads it
 * back into a CloudInventory. The directory and file paths are fixed when the object is built, so
 * each instance works on one chest. Load and save swallow I/O errors. A missing or unreadable file
 * therefore loads as an empty chest, and a failed write keeps whatever the disk already held.
 */
package net.valtano.ValtaNo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

/**
 * Maps one player's chest to plugins/ValtaNo/<player>/chest<N>.clds with N 0-based, so chest 2
 * is chest2.clds.
 */
public class CloudManager {
	
	private String user;
	private File chestFile;
	/**
	 * The player's directory, which holds every chest file.
	 */
	private File userSegment;
	private int chest;
	private String pathsep = File.separator;
	
	public CloudManager(String user, int chestNumber) {
		this.user = user;
		chest = chestNumber;
		chestFile = new File("plugins" + pathsep + "ValtaNo" + pathsep + user + pathsep + "chest" + chestNumber + ".clds");
		userSegment = new File("plugins" + pathsep + "ValtaNo" + pathsep + user);
	}
	
	public int getChestNumber() {
		return chest;
	}
	
	public String getChestFileName() {
		return chestFile.getAbsolutePath();
	}
	
	public void createCloudSegment() {
		if (!userSegment.exists()) {
			userSegment.mkdir();
		}
	}
	
	public void removeCloudSegment() {
		// File.delete removes a directory only when it is empty.
		if (userSegment.exists()) 
			userSegment.delete();
	}
	
	public String getPlayerName() {
		return this.user;
	}
	
	public CloudInventory loadCloudInventory() {
		CloudInventory inv = new CloudInventory(this.user, this.chest);
		try {
			// A missing file throws FileNotFoundException, an IOException, so the method returns
			// an empty chest.
			Scanner read = new Scanner(new FileInputStream(chestFile.getAbsolutePath()));
			while (read.hasNextLine()) {
				String text = read.nextLine();
				Scanner line = new Scanner(text);
				int id = line.nextInt();
				int amnt = line.nextInt();
				int dura = line.nextInt();
				ItemStack item = new ItemStack(Material.getMaterial(id));
				item.setAmount(amnt);
				// Durability 0 keeps the stack's default.
				if (dura != 0)
					item.setDurability((short)dura);
				// Numbers after the first three are read as enchantment id and level pairs, so a
				// line of seven numbers gives an item with two enchantments.
				while (line.hasNextInt()) {
					int enchantId = line.nextInt();
					int lvl = line.nextInt();
					Enchantment e = Enchantment.getById(enchantId);
					item.addEnchantment(e, lvl);
				}
				// Lines with the same stackable type and durability merge into one entry here.
				inv.addItem(item);
				line.close();
			}
			read.close();
		} catch (IOException e) {
			
		}
		
		return inv;
	}
	
	public static int parseChestNumber(String fileName) {
		// Drops the five-character "chest" prefix and everything from the first dot on, so
		// "chest12.clds" gives 12.
		fileName = fileName.substring(5);
		fileName = fileName.substring(0, fileName.indexOf("."));
		return Integer.parseInt(fileName);
	}
	
	/**
	 * Writes one line per item: type id, amount, durability,
	 * followed by enchantment id and level pairs.
	 * @param inv
	 */
	public void saveCloudInventory(CloudInventory inv) {
		try {
			// FileWriter without append overwrites the file, so an empty chest leaves an empty
			// file.
			BufferedWriter write = new BufferedWriter(new FileWriter(chestFile));
			ItemStack[] items = inv.toArray();
			for (ItemStack item: items) {
				write.write(item.getType().getId() + " " + item.getAmount() + " " + item.getDurability());
				if (!item.getEnchantments().isEmpty()) {
					// Every known enchantment is tested, and only those with a non-zero level on
					// the item are written.
					for (Enchantment e: Enchantment.values()) {
						int lvl = item.getEnchantmentLevel(e);
						if (lvl != 0) {
							write.write(" " + e.getId() + " " + lvl);
						}
					}
				}
				write.write("\r\n");
			}
			write.close();
		} catch (IOException e) {
			
		}
	}
	
	public void createChest() {
		// An existing file is left untouched, so a chest's saved contents survive repeated calls.
		if (!chestFile.exists())
			try {
				chestFile.createNewFile();
			} catch (IOException e) {
				
			}
	}
	
	public boolean cloudSegmentExists() {
		if (userSegment.exists())
			return true;
		else
			return false;
	}
}
