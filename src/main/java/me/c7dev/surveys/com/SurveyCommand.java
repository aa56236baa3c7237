/*
 * Handles /survey for players with surveys.use. With no argument it opens or continues the
 * sender's survey through Survey.startSurvey. With an argument it runs one of the results, reset,
 * hastaken, forcestart or questions sub-commands, and the first four are each behind their own
 * permission. Answer tallies live in the plugin config under question<n>_yes, _no and _sometimes
 * keys, which the click listener increments and this class reads or removes.
 */
package me.c7dev.surveys.com;

import me.c7dev.surveys.Main;
import me.c7dev.surveys.Survey;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SurveyCommand implements CommandExecutor {

	Main plugin;
	
	public SurveyCommand(Main plugin){
		this.plugin = plugin;
		plugin.getCommand("survey").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		
		// Console and other non-player senders fail here too, so every sub-command needs an
		// in-game player; returning false also makes Bukkit print the command's usage.
		if(!sender.hasPermission("surveys.use") || !(sender instanceof Player)){
			sender.sendMessage(plugin.getConfig().getString("no-permission").replaceAll("&", "§"));
			return false;
		}
		Player player = (Player) sender;
		
		if(args.length > 0){
			if(args[0].equalsIgnoreCase("results")){
				if(!sender.hasPermission("surveys.results")){
					sender.sendMessage("§cYou don't have permission for this!");
					return false;
				}
				sender.sendMessage("§a§lSurvey Results: §7" + plugin.getConfig().getInt("taken-surveys") + " people have taken this survey.");
				// Questions are numbered from 1: with 3 questions q runs 1 to 3, matching the
				// question1_yes to question3_yes keys and getQuestion, which reads list entry q-1.
				for(int i = 0; i < Survey.questions; i++){
					int q = i+1;
					sender.sendMessage("§e§l" + q + ". §6" + Survey.getQuestion(q) + "\n"
									+ " §aYES: §e" + plugin.getConfig().getInt("question" + q + "_yes")
									+ " §cNO: §e" + plugin.getConfig().getInt("question" + q + "_no")
									+ " §6" + plugin.getConfig().getString("sometimes-option-text").toUpperCase() + ": §e" + plugin.getConfig().getInt("question" + q + "_sometimes"));					
					
				}
			} else if(args[0].equalsIgnoreCase("reset")){
				if(!sender.hasPermission("surveys.reset")){
					sender.sendMessage("§cYou don't have permission for this!");
					return false;
				}
				// A lone comma keeps the list in the form addFinishedPlayer appends to; after one
				// finish it reads ",name,", which isFinished's ",name," search matches.
				plugin.getConfig().set("finished-players", ",");
				Survey.surveyors.clear();
				// Setting null removes the key, so getInt restarts the total at 0.
				plugin.getConfig().set("taken-surveys", null);
				for(int i = 0; i < Survey.questions; i++){
					plugin.getConfig().set("question" + (i+1) + "_yes", null);
					plugin.getConfig().set("question" + (i+1) + "_no", null);
					plugin.getConfig().set("question" + (i+1) + "_sometimes", null);	
				}
				plugin.saveConfig();
				sender.sendMessage("§cReset survey answers and info");
			} else if(args[0].equalsIgnoreCase("hastaken")){
				if(!sender.hasPermission("surveys.hastaken")){
					sender.sendMessage("§cYou don't have permission for this!");
					return false;
				}
				if(args.length == 2){
					// The lookup only searches stored name text, so it also answers for offline
					// players, and case must match exactly.
					if(Survey.isFinished(args[1])){
						sender.sendMessage("§aPlayer " + args[1] + " has finished the survey.");
						return true;
					}else{
						sender.sendMessage("§cPlayer " + args[1] + " has not finished the survey.");
						return true;
					}
				}else{
					sender.sendMessage("§4Usage: §c/survey hastaken <player> §o- States if player has taken survey yet.");
				}
			} else if(args[0].equalsIgnoreCase("forcestart")){
				if(!sender.hasPermission("surveys.forcestart")){
					sender.sendMessage("§cYou don't have permission for this!");
					return false;
				}
				if(args.length == 2){
					// Null when no online player matches the name.
					Player p = Bukkit.getServer().getPlayer(args[1]);
					if(p == null){
						sender.sendMessage("§4Error: §cPlayer is not online!");
						return false;
					}
					Survey.startSurvey(p);
					sender.sendMessage("§aYou have forced player " + args[1] + " to open the survey.");
				}else{
					sender.sendMessage("§4Usage: §c/survey forcestart <player> §o- Forces the player to open the survey.");
				}
			} else if(args[0].equalsIgnoreCase("questions")){
				sender.sendMessage("§aThere are " + Survey.questions + " questions in this survey.");
			} else{
				sender.sendMessage("§cUnknown sub-command.");
			}
			// Every sub-command path ends here with true, so Bukkit shows no usage text after the reply.
			return true;
		}
		
		Survey.startSurvey(player);		
		return true;
	}
	
}
