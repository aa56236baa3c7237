/*
 * Starts the plugin: writes the default config if none exists, registers the command handler and
 * click listener, then loads each configured question into Survey's static count and list.
 */
package me.c7dev.surveys;

import me.c7dev.surveys.com.SurveyCommand;
import me.c7dev.surveys.listeners.InventoryListeners;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private final String author = "Created by Sample Author. All rights reserved.";
	private static Main instance;
	
	public void onEnable(){
		
		saveDefaultConfig();
		
		instance = this;
		
		new SurveyCommand(this);
		new InventoryListeners(this);
		
		for(String s : getConfig().getStringList("survey-questions")){//Loads questions from config for use later
			Survey.questions++;
			Survey.questionlist.add(s);
		}
	}
	
	public void onDisable(){}
	
	public static Main getInstance(){
		return instance;
	}
	
}
