// Stand-in for the Bukkit server API: the base of a plug-in's main class, with its config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private FileConfiguration config;

	public void onEnable(){}

	public void onDisable(){}

	/** Copies the plug-in's own config.yml into its data folder when none is there. */
	public void saveDefaultConfig(){
		File file = configFile();
		if(!file.exists()){
			file.getParentFile().mkdirs();
			try(InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")){
				Files.copy(in, file.toPath());
			}catch(IOException e){
				throw new UncheckedIOException(e);
			}
		}
	}

	public FileConfiguration getConfig(){
		if(config == null){
			// A missing file throws here; Bukkit gives an empty config with the jar's defaults.
			config = new FileConfiguration(configFile());
		}
		return config;
	}

	public void saveConfig(){
		getConfig().save(configFile());
	}

	public PluginCommand getCommand(String name){
		return Bukkit.getServer().getPluginCommand(name);
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type){
		return type.cast(Bukkit.getServer().plugin);
	}

	private File configFile(){
		return new File(Bukkit.getServer().dataFolder, "config.yml");
	}

}
