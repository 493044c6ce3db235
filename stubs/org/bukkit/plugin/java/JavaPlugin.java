package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for the Bukkit API: a plug-in's main class, with its plugin.yml, its commands and its
 * config.yml in its data folder.
 */
public abstract class JavaPlugin implements Plugin{
	private PluginDescriptionFile description;
	private File configFile;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	
	/**
	 * Called by the server before onEnable.
	 */
	public final void init(PluginDescriptionFile description, File dataFolder){
		this.description = description;
		configFile = new File(dataFolder, "config.yml");
		for(String nombre : description.getCommands().keySet()){
			commands.put(nombre.toLowerCase(), new PluginCommand());
		}
	}
	public void onEnable(){
	}
	public PluginDescriptionFile getDescription(){
		return description;
	}
	public PluginCommand getCommand(String name){
		return commands.get(name.toLowerCase());
	}
	/**
	 * Copies the jar's config.yml to the data folder when there is none.
	 */
	public void saveDefaultConfig(){
		try{
			if(!configFile.exists()){
				configFile.getParentFile().mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
			}
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
	public FileConfiguration getConfig(){
		if(config == null){
			reloadConfig();
		}
		return config;
	}
	public void reloadConfig(){
		config = new FileConfiguration();
		try{
			if(configFile.exists()){
				config.load(configFile);
			}
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
	public void saveConfig(){
		try{
			getConfig().save(configFile);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
