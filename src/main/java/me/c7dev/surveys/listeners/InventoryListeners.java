/*
 * Turns clicks in an open survey question into answers. A click counts only for a player with an
 * entry in Survey.surveyors who has not finished, in an inventory whose title contains Question.
 * The clicked item is compared with rebuilt answer wools, and a match increments that question's
 * tally in the config, advances the player's index, saves and calls startSurvey to show the next
 * question or finish.
 */
package me.c7dev.surveys.listeners;

import me.c7dev.surveys.Main;
import me.c7dev.surveys.Survey;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryListeners implements Listener {

	Main plugin;
	
	public InventoryListeners(Main plugin){
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	@SuppressWarnings("deprecation")
	public void onInvClick(InventoryClickEvent e){
		ItemStack item = e.getCurrentItem();
		Player player = (Player)e.getWhoClicked();
			
		if(e.getInventory().getTitle().contains("Question") && Survey.surveyors.containsKey(player) && !Survey.isFinished(player)){
			
			int onQuestion = Survey.surveyors.get(player);
			
			// These copies must match Survey.getInventory's items in material, data value and
			// display name, since ItemStack.equals decides which answer was clicked; changing one
			// side alone stops answers registering.
			ItemStack green = new ItemStack(Material.WOOL, 1, (short)5);
			ItemStack red = new ItemStack(Material.WOOL, 1, (short)14);
			ItemStack yellow = new ItemStack(Material.WOOL, 1, (short)4);
			ItemMeta greenmeta = green.getItemMeta();
			ItemMeta redmeta = red.getItemMeta();
			ItemMeta yellowmeta = yellow.getItemMeta();
			greenmeta.setDisplayName("§2§lYes");
			redmeta.setDisplayName("§c§lNo");
			yellowmeta.setDisplayName("§6§l" + plugin.getConfig().getString("sometimes-option-text"));
			green.setItemMeta(greenmeta);
			red.setItemMeta(redmeta);
			yellow.setItemMeta(yellowmeta);
			
			if(green.equals(item)){
				// onQuestion is 0-based, so the first question bumps question1_yes; an absent key
				// reads 0, so the first yes stores 1.
				plugin.getConfig().set("question" + (onQuestion+1) + "_yes", plugin.getConfig().getInt("question" + (onQuestion+1) + "_yes") + 1);
				player.sendMessage(plugin.getConfig().getString("answered-yes").replaceAll("&", "§"));
				player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 10, 10);
			}else if(red.equals(item)){
				plugin.getConfig().set("question" + (onQuestion+1) + "_no", plugin.getConfig().getInt("question" + (onQuestion+1) + "_no") + 1);
				player.sendMessage(plugin.getConfig().getString("answered-no").replaceAll("&", "§"));
				player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 10, 10);
			} else if(yellow.equals(item)){
				plugin.getConfig().set("question" + (onQuestion+1) + "_sometimes", plugin.getConfig().getInt("question" + (onQuestion+1) + "_sometimes") + 1);
				player.sendMessage(plugin.getConfig().getString("answered-sometimes").replaceAll("&", "§")
						.replaceAll("%sometimes-option-text%", plugin.getConfig().getString("sometimes-option-text")));
				player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 10, 10);
			}else{
				// Clicks on anything else in the survey inventory, or outside it, are cancelled;
				// answer clicks are cancelled below.
				e.setCancelled(true);
				return;
			}
		}else{
			return;
		}
		
		e.setCancelled(true);//The answer wool stays in the survey inventory
		//Adds to their question so they progress through the survey
		Survey.surveyors.put(player, Survey.surveyors.get(player)+1);
		plugin.saveConfig();
		// With 3 questions, answering the third raises the index to 3, so startSurvey sends the
		// finished message, runs the finished command, records the player and closes the
		// inventory.
		Survey.startSurvey(player);
		
	}
	
}
