// Stand-in for the Bukkit server API: static access to the one running server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static Server server;

	public static Server getServer(){
		return server;
	}

	public static PluginManager getPluginManager(){
		return server.getPluginManager();
	}

	/**
	 * This stub drops the owner; Bukkit keeps it as the holder.
	 */
	public static Inventory createInventory(Object owner, int size, String title){
		return new Inventory(size, title);
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine){
		return server.dispatchCommand(sender, commandLine);
	}

	public static CommandSender getConsoleSender(){
		return server.console;
	}

}
