package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Bukkit API's static entry point: hands on to the server that is running.
 */
public final class Bukkit{
	private static Server server;
	
	public static void setServer(Server nuevo){
		server = nuevo;
	}
	public static CommandSender getConsoleSender(){
		return server.getConsoleSender();
	}
	public static PluginManager getPluginManager(){
		return server.getPluginManager();
	}
}
