/*
 * Handles the cloud command's subcommands: doInnerCommands picks open or create by the first
 * argument, ignoring case, and any other word does nothing. Open converts the typed 1-based chest
 * number to the 0-based number used in memory and on disk. Create adds both a file and an
 * in-memory chest.
 */
package net.valtano.ValtaNo;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CloudCommands {
	public static class Inner {
		
		public static void doInnerCommands(CommandSender sender, String[] args) {
			if (args[0].equalsIgnoreCase("open")) {
				Inner.Items.open(sender, args);
			}
			else if (args[0].equalsIgnoreCase("create")) {
				Inner.Items.create(sender, args);
			}
		}
		
		public static class Items {
			public static void open(CommandSender sender, String[] args) {
				Player p = (Player)sender;	
				// Only a single argument after open selects a chest, so typing 3 looks up chest 2;
				// any other argument count opens chest 0.
				if (args.length == 2) {
					CloudInventory inv = null;
					try {
						inv = ValtaNo.getPlayersCloudInventory(sender.getName(), Integer.parseInt(args[1])-1, ValtaNo.getCloud());
					} catch (NumberFormatException ex) {
						// A chest argument that is not a number names no chest.
					}
					if (inv != null) {
						CloudView view = new CloudView(p, Integer.parseInt(args[1])-1);
						p.openInventory(view);
					} else {
						sender.sendMessage(ChatColor.RED + "[ValtaNo] This is a non-existing chest");
					}
				} else {
					CloudView view = new CloudView(p, 0);
					p.openInventory(view);
				}
			}
			
			public static void create(CommandSender sender, String[] args) {
				CloudSegment seg = ValtaNo.getPlayersCloudSegment(sender.getName(), ValtaNo.getCloud());
				// The new chest takes the current count as its number, so chests 0 and 1 lead to
				// chest2.clds and a message showing 3.
				CloudManager cm = new CloudManager(sender.getName(), seg.numberOfChests());
				cm.createChest();
				seg.addChest(cm.getChestNumber());
				sender.sendMessage("[ValtaNo] You have created Cloud Chest " + seg.numberOfChests());
			}
		}
	}
	
	public static class Outer {
		public static void doOuterCommands(CommandSender sender, String[] args) {
			
		}
		
	}
}
