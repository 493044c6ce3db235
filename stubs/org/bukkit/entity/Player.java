package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for the Bukkit API: an online player.
 */
public interface Player extends CommandSender{
	String getName();
	InetSocketAddress getAddress();
	boolean hasPermission(String name);
	void kickPlayer(String message);
}
