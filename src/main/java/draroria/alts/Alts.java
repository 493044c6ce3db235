package draroria.alts;

import draroria.alts.comandos.ComandoPrincipal;
import draroria.alts.eventos.Ip;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Writes the default config, then hands /alts to ComandoPrincipal and every join to Ip.
 */
public class Alts extends JavaPlugin{
	public String version;
	
	public void onEnable(){
		saveDefaultConfig();
		version = getDescription().getVersion();
		getCommand("alts").setExecutor(new ComandoPrincipal(this));
		Bukkit.getPluginManager().registerEvents(new Ip(this), this);
	}
}
