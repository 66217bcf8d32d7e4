/*
 * Gathers all of one player's chests in memory. The constructor loads one CloudInventory per file
 * in the player's directory, taking the chest number from each file name. The list order follows
 * the directory listing, so lookups go by chest number rather than position.
 */
package net.valtano.ValtaNo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CloudSegment {
	
	private List<CloudInventory> seg;
	private String user;
	private File userSegment;
	private String pathsep = File.separator;
	
	public CloudSegment(String user) {
		seg = new ArrayList<CloudInventory>();
		this.user = user;
		userSegment = new File("plugins" + pathsep + "ValtaNo" + pathsep + user);
		for (File f: userSegment.listFiles()) {
			CloudManager cm = new CloudManager(this.user, CloudManager.parseChestNumber(f.getName()));
			seg.add(cm.loadCloudInventory());
		}
	}
	
	/**
	 * Adds only an empty in-memory chest; the caller creates the file through CloudManager.
	 */
	public void addChest(int chestNumber) {
		seg.add(new CloudInventory(this.user, chestNumber));
	}
	
	public int numberOfChests() {
		return seg.size();
	}
	
	public String getPlayerName() {
		return user;
	}
	
	/**
	 * Returns null when no chest has this number.
	 */
	public CloudInventory getChest(int chestNumber) {
		for (CloudInventory inv: seg.toArray(new CloudInventory[0])) {
			if (inv.getChestNumber() == chestNumber)
				return inv;
		}
		return null;
	}
}
