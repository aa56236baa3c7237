package me.c7dev.surveys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Survey {

	public static HashMap<Player, Integer> surveyors = new HashMap<>();
	public static ArrayList questionlist = new ArrayList<>();//List of configured questions
	public static int questions = 0;//Number of configured questions
	
	public static boolean isFinished(Player player){//Checks to see if player has finished survey
		Main plugin = Main.getPlugin(Main.class);
		FileConfiguration config = plugin.getConfig();
		String sname = "," + player.getName() + ",";//Surrounds with commas so only whole names match
		// A comma is prepended because the stored list starts with the first name, so "Bob,Alice,"
		// still matches ",Bob,".
		return ("," + config.getString("finished-players")).contains(sname);//Checks to see if player's name is in file
	}

	public static boolean isFinished(String player){//Checks to see if player has finished survey
		Main plugin = Main.getPlugin(Main.class);
		FileConfiguration config = plugin.getConfig();
		String sname = "," + player + ",";//Surrounds with commas so only whole names match
		return ("," + config.getString("finished-players")).contains(sname);//Checks to see if player's name is in file
	}
	
	public static void addFinishedPlayer(Player player){
		Main plugin = Main.getPlugin(Main.class);
		FileConfiguration config = plugin.getConfig();
		String sname = player.getName() + ",";//Names in the list are separated by commas
		String prestring = config.getString("finished-players");
		// Appends "name," without checking, so calling this twice stores the name twice;
		// isFinished is unaffected.
		config.set("finished-players", prestring + sname);
		plugin.saveConfig();
	}
	
	public static Inventory getInventory(String title){
		Main plugin = Main.getPlugin(Main.class);
		// Slot numbers below assume this 36-slot size: 13 holds the question paper, 20 yes, 22
		// sometimes, 24 no.
		Inventory i = Bukkit.createInventory(null, 36, title);
		ItemStack green = new ItemStack(Material.WOOL, 1, (short)5);
		ItemStack red = new ItemStack(Material.WOOL, 1, (short)14);
		ItemStack yellow = new ItemStack(Material.WOOL, 1, (short)4);
		ItemMeta greenmeta = green.getItemMeta();
		ItemMeta redmeta = red.getItemMeta();
		ItemMeta yellowmeta = yellow.getItemMeta();
		greenmeta.setDisplayName("§2§lYes");
		redmeta.setDisplayName("§c§lNo");
		// The same display names are rebuilt in the click listener and compared by equality, so
		// both places must change together.
		yellowmeta.setDisplayName("§6§l" + plugin.getConfig().getString("sometimes-option-text"));
		green.setItemMeta(greenmeta);
		red.setItemMeta(redmeta);
		yellow.setItemMeta(yellowmeta);
		i.setItem(20, green);
		i.setItem(24, red);
		if(plugin.getConfig().getBoolean("use-sometimes-option")){
			i.setItem(22, yellow);
		}
		return i;
	}
	
	public static String getQuestion(int q){
		Main plugin = Main.getPlugin(Main.class);
		// Questions are numbered from 1 here, so q is turned into index q-1; q of 0 or above the
		// count falls through and returns the text "null".
		for(int k = 0; k < questions+1; k++){
			if(k == q){
				return plugin.getConfig().getStringList("survey-questions").get(k-1).replaceAll("&", "§");
			}
		}
		return "null";
	}
	
	@SuppressWarnings("deprecation")
	public static void startSurvey(Player player){
		Main plugin = Main.getPlugin(Main.class);
		FileConfiguration config = plugin.getConfig();
		
		boolean started = surveyors.containsKey(player);//A player already in the list has started the survey
		
		// The entry is created before the finished check so the listener's lookup of the player
		// always finds a value.
		if(!surveyors.containsKey(player)){//Adds player to surveyor list if they are not added already
			surveyors.put(player, 0);//they start on question 0
		}
		
		if(isFinished(player)){//Check if player has finished survey
			player.sendMessage(config.getString("already-taken").replaceAll("&", "§"));
			started = true;
			return;
		}
		
		// Any progress above zero means this call continues a survey, so the taken count and start
		// message happen only once per survey.
		if(surveyors.get(player) > 0){//Check if player has already started the survey
			started = true;
		}
		
		if(started == false){//Player hasn't answered a question yet, this is the start of their survey
			// The incremented count is saved only by a later saveConfig call, such as the one
			// after an answer.
			plugin.getConfig().set("taken-surveys", (plugin.getConfig().getInt("taken-surveys")+1));//Adds to the configs int variable
			player.sendMessage(plugin.getConfig().getString("started-survey").replaceAll("&", "§"));//Send chat notification
		}
		
		int onQuestion = surveyors.get(player);
		
		// Progress equal to the question count means every question is answered; with zero
		// questions the first call finishes at once.
		if(onQuestion >= questions){//Checks if player has finished the survey
			player.sendMessage(plugin.getConfig().getString("finished-survey").replaceAll("&", "§"));
			if(!"NONE".equals(config.getString("finished-command"))){//Executes finished command
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), config.getString("finished-command").replaceAll("%player%", player.getName()));
			}
			addFinishedPlayer(player);
			player.closeInventory();
			return;
		}
		
		Inventory i = getInventory("Question " + (onQuestion+1));
		
		ItemStack paper = new ItemStack(Material.PAPER, 1);
		ItemMeta pmeta = paper.getItemMeta();
		List<String> lore = new ArrayList<>();
		
		// Progress is 0-based here while titles and counts use progress+1; with 2 questions,
		// progress 1 shows "Question 2".
		for(int k = 0; k < questions; k++){
			if(k == onQuestion){
				lore.add("§e" + config.getStringList("survey-questions").get(k).replaceAll("&", "§"));
				break;
			}
		}
		
		pmeta.setDisplayName("§a§lQuestion " + (onQuestion+1));
		pmeta.setLore(lore);
		paper.setItemMeta(pmeta);
		i.setItem(13, paper);
		if(config.getBoolean("prevent-answer-spam")){
			player.closeInventory();
		}
		player.openInventory(i);//Opens inventory and shows item
	}
	
}
