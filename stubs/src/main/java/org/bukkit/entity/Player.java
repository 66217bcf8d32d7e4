// Stand-in for the Bukkit API, not the real one: only what ValtaNo calls.
package org.bukkit.entity;

public interface Player extends HumanEntity {
	boolean hasPermission(String permission);
}
