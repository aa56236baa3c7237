// Stand-in for the Bukkit server API: an online player, whose messages, inventories and sounds show on the console.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {

	private final String name;
	private final boolean op;
	private Inventory openInventory;

	public Player(String name, boolean op){
		this.name = name;
		this.op = op;
	}

	public String getName(){
		return name;
	}

	public void sendMessage(String message){
		Bukkit.getServer().print("[to " + name + "] " + message);
	}

	/** An op has every permission; anyone else those that plugin.yml gives by default. */
	public boolean hasPermission(String permission){
		// An op gets even permissions whose default is false, which Bukkit withholds from ops.
		return op || Bukkit.getServer().defaultPermissions.contains(permission);
	}

	public void openInventory(Inventory inventory){
		openInventory = inventory;
		Bukkit.getServer().print("[" + name + " opens " + inventory + "]");
	}

	public void closeInventory(){
		if(openInventory != null){
			Bukkit.getServer().print("[" + name + " closes " + openInventory.getTitle() + "]");
			openInventory = null;
		}
	}

	public Inventory getOpenInventory(){
		return openInventory;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch){
		Bukkit.getServer().print("[" + name + " hears " + sound + "]");
	}

	public Location getLocation(){
		return new Location();
	}

}
