package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API: what plugin.yml says of a plug-in.
 */
public class PluginDescriptionFile{
	private final Map<String, Object> datos;
	
	/**
	 * Unlike Bukkit, a missing name, version or main is not rejected.
	 */
	public PluginDescriptionFile(InputStream stream){
		datos = new Yaml().load(stream);
	}
	public String getName(){
		return String.valueOf(datos.get("name"));
	}
	public String getVersion(){
		return String.valueOf(datos.get("version"));
	}
	public String getMain(){
		return String.valueOf(datos.get("main"));
	}
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands(){
		return (Map<String, Map<String, Object>>) datos.get("commands");
	}
}
