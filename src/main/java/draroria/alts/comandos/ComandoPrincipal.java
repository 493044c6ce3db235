/*
 * Handles the /alts command, answering from the plugin's configuration, which maps each lowercased
 * player name under IPs to an address and each address under Alts to account names in slots
 * Account through Account5. Console senders and players go through two parallel branches with the
 * same subcommands: help, version, reload, ip and view. The player branch runs only for holders of
 * the alts.* permission. Every path ends by returning true, so Bukkit never prints the command's
 * usage text, even for unknown subcommands.
 */
package draroria.alts.comandos;

import draroria.alts.Alts;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ComandoPrincipal implements CommandExecutor{
	/**
	 * Gives access to the configuration, reloadConfig and the version field; it is set once by the
	 * constructor.
	 */
	private Alts plugin;
	
	public ComandoPrincipal(Alts plugin){
		this.plugin = plugin;
	}
	@SuppressWarnings("null")
	public boolean onCommand(CommandSender sender, Command comando,
			String label, String[] args) {
		// Fetched before any reload in this call, so a reload subcommand replies with a message
		// and returns without reading this reference again.
		FileConfiguration players = plugin.getConfig();
		// The console branch cannot look up its own address, so a bare "ip" prints usage here
		// instead of an address.
		if(!(sender instanceof Player)){
			
			// Guards the args[0] reads below; with no arguments only the help hint is sent.
			if(args.length==0){
				Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"[ALTS]" +ChatColor.WHITE+" Use the command "+ChatColor.AQUA+"/alts help"+ChatColor.WHITE+" to see the commands");
				return true;
			}
			
			if(args[0].equalsIgnoreCase("version")){
				Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"[ALTS] "+ChatColor.WHITE+"The version of the plugin is: "+ChatColor.AQUA+plugin.version);
				return true;
			}
			
			if(args[0].equalsIgnoreCase("reload")){
				plugin.reloadConfig();
				Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"[ALTS]"+ChatColor.WHITE+" Config reloaded");
				return true;
			}
			
			if(args[0].equalsIgnoreCase("help")){
				Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"<---------------------[ALTS]----------------------->");
				Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"/alts view <player> "+ChatColor.WHITE+"See if the player have alts.");
				Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"/alts ip "+ChatColor.WHITE+"Shows your ip.");
				Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"/alts ip <player> "+ChatColor.WHITE+"Shows the ip of the specified player.");
				Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"/alts reload "+ChatColor.WHITE+"Reload the config.");
				Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"/alts version "+ChatColor.WHITE+"See the plugin version.");
				Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"<-------------------------------------------------->");
				return true;
			}
			
			// If the player is missing, no return follows the message, so control falls through
			// the later checks to the final return true.
			if(args[0].equalsIgnoreCase("ip")){
				if(args.length==1){
					Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"[ALTS] "+ChatColor.WHITE+"/alts ip <player>");
					return true;
				}
				// Names are lowercased before lookup, so "Steve" and "steve" find the same IPs
				// entry, while the reply echoes the name as typed.
				if(players.contains("IPs."+args[1].toLowerCase())){
					Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"[ALTS]"+ChatColor.WHITE+" The ip of "+args[1]+" is: "+ChatColor.RED+players.getString("IPs."+args[1].toLowerCase()));
					return true;
				}
				else
				{
					Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"[ALTS] "+ChatColor.WHITE+"The specified player is not in the config");
				}
			}
			
			if(args[0].equalsIgnoreCase("view")){
				if(args.length==1){
					Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"[ALTS] "+ChatColor.WHITE+"/alts view <player>");
					return true;
				}
				// Read before the existence check; a missing player yields null here, but that
				// value is never used because the contains test then fails.
				String ip = players.getString("IPs."+args[1].toLowerCase());
				if(players.contains("IPs."+args[1].toLowerCase())){
					// The address is spliced into the config path, so any dots in it become
					// further path levels, matching whatever layout the keys were stored under. An
					// empty Account2 slot means only the first account is known, which counts as
					// no alts.
					if(players.getString("Alts."+ip+".Account2")==null){
						Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"[ALTS]"+ChatColor.WHITE+" The specified player doesn't have alts.");
						return true;
					}
					else if(players.getString("Alts."+ip+".Account3")==null){
						Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"[ALTS]"+ChatColor.WHITE+" The alts of "+args[1]+" are: "+players.getString("Alts."+ip+".Account")+" and "+players.getString("Alts."+ip+".Account2"));
						return true;
					}
					else if(players.getString("Alts."+ip+".Account4")==null){
						Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"[ALTS]"+ChatColor.WHITE+" The alts of "+args[1]+" are: "+players.getString("Alts."+ip+".Account")+", "+players.getString("Alts."+ip+".Account2")+" and "+players.getString("Alts."+ip+".Account3"));
						return true;
					}
					else if(players.getString("Alts."+ip+".Account5")==null){
						Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"[ALTS]"+ChatColor.WHITE+" The alts of "+args[1]+" are: "+players.getString("Alts."+ip+".Account")+", "+players.getString("Alts."+ip+".Account2")+", "+players.getString("Alts."+ip+".Account3")+" and "+players.getString("Alts."+ip+".Account4"));
						return true;
					}
					else if(players.getString("Alts."+ip+".Account5")!=null){
						Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"[ALTS]"+ChatColor.WHITE+" The alts of "+args[1]+" are: "+players.getString("Alts."+ip+".Account")+", "+players.getString("Alts."+ip+".Account2")+", "+players.getString("Alts."+ip+".Account3")+", "+players.getString("Alts."+ip+".Account4")+" and "+players.getString("Alts."+ip+".Account5"));
						return true;
					}
				}
				else
				{
					Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"[ALTS] "+ChatColor.WHITE+"The specified player is not in the config");
				}
			}
		}
		// Also reached after console paths that did not return, but a console sender never
		// matches, so those fall straight to the final return.
		if(sender instanceof Player){
			Player jugador = (Player)sender;
			// Players without alts.* skip every branch and get no reply, because the method still
			// returns true.
			if(jugador.hasPermission("alts.*")){
			
				if(args.length==0){
					jugador.sendMessage(ChatColor.AQUA+"[ALTS]" +ChatColor.WHITE+" Use the command "+ChatColor.AQUA+"/alts help"+ChatColor.WHITE+" to see the commands");
					return true;
				}
				
				if(args[0].equalsIgnoreCase("version")){
					jugador.sendMessage(ChatColor.AQUA+"[ALTS] "+ChatColor.WHITE+"The version of the plugin is: "+ChatColor.AQUA+plugin.version);
					return true;
				}
				
				if(args[0].equalsIgnoreCase("reload")){
					plugin.reloadConfig();
					jugador.sendMessage(ChatColor.AQUA+"[ALTS]"+ChatColor.WHITE+" Config loaded");
					return true;
				}
				
				if(args[0].equalsIgnoreCase("help")){
					jugador.sendMessage(ChatColor.AQUA+"<---------------------[ALTS]----------------------->");
					jugador.sendMessage(ChatColor.AQUA+"/alts view <player> "+ChatColor.WHITE+"See if the player have alts.");
					jugador.sendMessage(ChatColor.AQUA+"/alts ip "+ChatColor.WHITE+"Shows your ip.");
					jugador.sendMessage(ChatColor.AQUA+"/alts ip <player> "+ChatColor.WHITE+"Shows the ip of the specified player.");
					jugador.sendMessage(ChatColor.AQUA+"/alts reload "+ChatColor.WHITE+"Reload the config.");
					jugador.sendMessage(ChatColor.AQUA+"/alts version "+ChatColor.WHITE+"See the plugin version.");
					jugador.sendMessage(ChatColor.AQUA+"<-------------------------------------------------->");
					return true;
				}
				
				if(args[0].equalsIgnoreCase("ip")){
					if(args.length==1){
						// With no name given, the sender's own live connection address is shown
						// rather than a config entry, so it works even for players not stored.
						jugador.sendMessage(ChatColor.AQUA+"[ALTS] "+ChatColor.WHITE+"Your ip is: "+ChatColor.RED+jugador.getAddress().getAddress().getHostAddress());
						return true;
					}
					// Same lowercased lookup as the console branch; a missing entry sends a
					// message and falls through without returning.
					if(players.contains("IPs."+args[1].toLowerCase())){
						jugador.sendMessage(ChatColor.AQUA+"[ALTS]"+ChatColor.WHITE+" The ip of "+args[1]+" is: "+ChatColor.RED+players.getString("IPs."+args[1].toLowerCase()));
						return true;
					}
					else
					{
						jugador.sendMessage(ChatColor.AQUA+"[ALTS] "+ChatColor.WHITE+"The specified player is not in the config");
					}
				}
				
				if(args[0].equalsIgnoreCase("view")){
					if(args.length==1){
						jugador.sendMessage(ChatColor.AQUA+"[ALTS] "+ChatColor.WHITE+"/alts view <player>");
						return true;
					}
					// Mirrors the console view logic; the two branches must be changed together to
					// keep console and player output consistent.
					String ip = players.getString("IPs."+args[1].toLowerCase());
					if(players.contains("IPs."+args[1].toLowerCase())){
						// As in the console branch, the first empty slot decides how many names
						// are joined, from one name (no alts) up to five.
						if(players.getString("Alts."+ip+".Account2")==null){
							jugador.sendMessage(ChatColor.AQUA+"[ALTS]"+ChatColor.WHITE+" The specified player doesn't have alts.");
							return true;
						}
						else if(players.getString("Alts."+ip+".Account3")==null){
							jugador.sendMessage(ChatColor.AQUA+"[ALTS]"+ChatColor.WHITE+" The alts of "+args[1]+" are: "+players.getString("Alts."+ip+".Account")+" and "+players.getString("Alts."+ip+".Account2"));
							return true;
						}
						else if(players.getString("Alts."+ip+".Account4")==null){
							jugador.sendMessage(ChatColor.AQUA+"[ALTS]"+ChatColor.WHITE+" The alts of "+args[1]+" are: "+players.getString("Alts."+ip+".Account")+", "+players.getString("Alts."+ip+".Account2")+" and "+players.getString("Alts."+ip+".Account3"));
							return true;
						}
						else if(players.getString("Alts."+ip+".Account5")==null){
							jugador.sendMessage(ChatColor.AQUA+"[ALTS]"+ChatColor.WHITE+" The alts of "+args[1]+" are: "+players.getString("Alts."+ip+".Account")+", "+players.getString("Alts."+ip+".Account2")+", "+players.getString("Alts."+ip+".Account3")+" and "+players.getString("Alts."+ip+".Account4"));
							return true;
						}
						else if(players.getString("Alts."+ip+".Account5")!=null){
							jugador.sendMessage(ChatColor.AQUA+"[ALTS]"+ChatColor.WHITE+" The alts of "+args[1]+" are: "+players.getString("Alts."+ip+".Account")+", "+players.getString("Alts."+ip+".Account2")+", "+players.getString("Alts."+ip+".Account3")+", "+players.getString("Alts."+ip+".Account4")+" and "+players.getString("Alts."+ip+".Account5"));
							return true;
						}
					}
					else
					{
						jugador.sendMessage(ChatColor.AQUA+"[ALTS] "+ChatColor.WHITE+"The specified player is not in the config");
					}
				}
			}
		}
		// Catch-all for unknown subcommands, lookups of missing players and players without
		// permission. Returning true suppresses Bukkit's usage message in every case.
		return true;
	}

}
