// Stand-in for the Bukkit server API: the Minecraft server, which loads one plug-in and is driven by typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final Set<String> defaultPermissions = new HashSet<>();
	public File dataFolder;
	public JavaPlugin plugin;
	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	final CommandSender console = new CommandSender(){
		public void sendMessage(String message){
			print("[to console] " + message);
		}

		public boolean hasPermission(String permission){
			return true;
		}
	};

	/** Loads the plug-in jar named first, then takes one action a line from standard input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.load(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;){
			try{
				server.type(line);
			}catch(Exception e){
				server.print(e.toString());
			}
		}
	}

	public Server(File folder, PrintStream out){
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
	}

	/** Reads plugin.yml from the loader, registers its commands and permissions, and enables its main class. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		for(String name : ((Map<String, Object>)description.get("commands")).keySet()){
			commands.put(name, new PluginCommand());
		}
		((Map<String, Map<String, Object>>)description.get("permissions")).forEach((permission, settings) -> {
			// Only a default of true is kept here; Bukkit also honours op and not op defaults.
			if(Boolean.TRUE.equals(settings.get("default"))){
				defaultPermissions.add(permission);
			}
		});
		dataFolder = new File(folder, "plugins/" + description.get("name"));
		plugin = (JavaPlugin)loader.loadClass((String)description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	/** One action: "join <name> [op]", "<name> /command", "console /command" or "click <name> <slot>". */
	public void type(String line) throws Exception {
		String[] words = line.trim().split(" ");
		if(words[0].equals("join")){
			players.put(words[1], new Player(words[1], words.length > 2 && words[2].equals("op")));
		}else if(words[0].equals("click")){
			Player player = players.get(words[1]);
			Inventory inventory = player.getOpenInventory();
			int slot = Integer.parseInt(words[2]);
			ItemStack item = slot < 0 ? null : inventory.getItem(slot);
			InventoryClickEvent event = new InventoryClickEvent(player, inventory, item == null && slot >= 0 ? new ItemStack(Material.AIR, 0) : item);
			pluginManager.callEvent(event);
			if(event.isCancelled()){
				print("[click cancelled]");
			}
		}else{
			dispatchCommand(words[0].equals("console") ? console : players.get(words[0]), line.trim().substring(words[0].length()).trim());
		}
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine){
		String[] words = commandLine.replaceFirst("^/", "").split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if(command == null){
			// Here a command the plug-in did not declare is only printed and gives false, whereas
			// Bukkit would run its own or the vanilla command.
			print("[server runs] " + commandLine);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/**
	 * Only an exact name matches here; Bukkit's getPlayer also accepts a case-insensitive name
	 * prefix.
	 */
	public Player getPlayer(String name){
		return players.get(name);
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name){
		return commands.get(name);
	}

	/** Shows a line on the console, with the colour codes taken out. */
	public void print(String text){
		out.println(text.replaceAll("§.", ""));
	}

}
