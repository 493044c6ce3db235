package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Bukkit API's server: what Bukkit hands on to.
 */
public interface Server{
	CommandSender getConsoleSender();
	PluginManager getPluginManager();
}
