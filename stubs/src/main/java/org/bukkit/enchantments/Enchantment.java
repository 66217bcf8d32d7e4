// Stand-in for the Bukkit API, not the real one: only what ValtaNo calls.
package org.bukkit.enchantments;

public enum Enchantment {
	PROTECTION_ENVIRONMENTAL(0), DAMAGE_ALL(16), DIG_SPEED(32), DURABILITY(34), ARROW_DAMAGE(48);

	private final int id;

	Enchantment(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Enchantment getById(int id) {
		for (Enchantment e : values())
			if (e.id == id)
				return e;
		return null;
	}
}
