/*
 * Calls CloudInventory and CloudManager directly, without a server, to check stack merging, how a
 * chest number is read from a file name and that a chest file that does not exist loads as empty.
 */
package net.valtano.ValtaNo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on: merging, chest file names and missing chest files. */
class CloudRulesTest {
	private static ItemStack stack(Material type, int amount, int durability) {
		ItemStack item = new ItemStack(type);
		item.setAmount(amount);
		item.setDurability((short) durability);
		return item;
	}

	@Test
	void addItemMergesSameTypeAndDurabilityButNeverDamageableItems() {
		CloudInventory inv = new CloudInventory("bob", 0);
		inv.addItem(stack(Material.WOOL, 40, 14));
		inv.addItem(stack(Material.WOOL, 40, 14));
		inv.addItem(stack(Material.WOOL, 1, 3));
		inv.addItem(stack(Material.STONE_SWORD, 1, 0));
		inv.addItem(stack(Material.STONE_SWORD, 1, 0));
		ItemStack[] items = inv.toArray();
		assertEquals(4, items.length);
		assertEquals(80, items[0].getAmount());
		// Trace: wool 40 and 40 with durability 14 merge into 80 at index 0; wool with durability
		// 3 stays apart at index 1; the two swords never merge, so indexes 2 and 3 each hold 1.
		assertEquals(3, items[1].getDurability());
		assertEquals(1, items[3].getAmount());
	}

	@Test
	void parseChestNumberReadsTheDigitsOfAChestFileName() {
		assertEquals(12, CloudManager.parseChestNumber("chest12.clds"));
		// A name with no digits is not skipped but throws.
		assertThrows(NumberFormatException.class, () -> CloudManager.parseChestNumber("notes.txt"));
	}

	@Test
	void aMissingChestFileLoadsAsAnEmptyChest() {
		// No file exists for this player and chest, and the load gives zero stacks instead of
		// failing.
		assertEquals(0, new CloudManager("nobody", 3).loadCloudInventory().toArray().length);
	}
}
