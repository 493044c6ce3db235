package draroria.alts.eventos;

import draroria.alts.Alts;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Tracks up to five nicks per IP address (Account to Account5) and kicks or IP-blocks further new
 * nicks.
 */
public class Ip implements Listener{
	
	List<String> nicks = new ArrayList<String>();
	
	private Alts plugin;
	
	/**
	 * Appends the saved "Nicks" to the in-memory list.
	 */
	public void loadList(){
		FileConfiguration config = this.plugin.getConfig();
		if(config.getStringList("Nicks") != null){
			nicks.addAll(config.getStringList("Nicks"));
		}
	}
	
	 public Ip(Alts plugin){
    	this.plugin = plugin;
        loadList();
    }
	
	@EventHandler
	public void OnPlayerJoin(PlayerJoinEvent e){
		// Get the player
		Player p = e.getPlayer();
		// Calling the configuration file.
		FileConfiguration c = plugin.getConfig();
		// With ipblock off, every join resets this IP's IPblock to "false", so the known-nick
		// check below does not kick.
		if(c.getString("Config.ipblock").equalsIgnoreCase("false")){
			// Setting the player's IP into the IP Block set to false.
			c.set("Alts." + p.getAddress().getAddress().getHostAddress() + ".IPblock", "false");
			plugin.saveConfig();
		}
		
		// Only nicks not seen before get a slot; known nicks skip straight to the IPblock check on
		// the last branch.
		if(!nicks.contains(p.getName())){
			// "Nicks" is set before this player's name is added to the list.
			c.set("Nicks",nicks);
			c.set("IPs." + p.getName().toLowerCase(), p.getAddress().getAddress().getHostAddress());
			nicks.add(p.getName());
			plugin.saveConfig();
			// Here checks if the acccount is the First Alt
			if(c.getString("Alts." + p.getAddress().getAddress().getHostAddress() + ".Account") == null){
				// Set the IP to the use it!
				c.set("Alts." + p.getAddress().getAddress().getHostAddress() + ".IPblock", "false");
				// And finally set the player's nick inside the config.
				c.set("Alts." + p.getAddress().getAddress().getHostAddress() + ".Account", p.getName());
				plugin.saveConfig();
			}
			// Here checks if the account is the Second Alt
			else if(c.getString("Alts." + p.getAddress().getAddress().getHostAddress() + ".Account2") == null){
				// Set the nick in the configurationFile
				c.set("Alts." + p.getAddress().getAddress().getHostAddress() + ".Account2", p.getName());
				plugin.saveConfig();
			}
			// Here checks if the account is the Third Alt
			else if(c.getString("Alts." + p.getAddress().getAddress().getHostAddress() + ".Account3") == null){
				// Set the nick in the configurationFile
				c.set("Alts." + p.getAddress().getAddress().getHostAddress() + ".Account3", p.getName());
				plugin.saveConfig();
			}
			// Here checks if the account is the Fourth Alt
			else if(c.getString("Alts." + p.getAddress().getAddress().getHostAddress() + ".Account4") == null){
				// Set the nick in the configurationFile
				c.set("Alts." + p.getAddress().getAddress().getHostAddress() + ".Account4", p.getName());
				plugin.saveConfig();
			}
			// Here checks if the account is the Fifth Alt
			else if(c.getString("Alts." + p.getAddress().getAddress().getHostAddress() + ".Account5") == null){
				// Set the nick in the configurationFile
				c.set("Alts." + p.getAddress().getAddress().getHostAddress() + ".Account5", p.getName());
				plugin.saveConfig();
			}
			// else checks if kick is enabled
			else if(c.getString("Config.kick-at-6-alt").equalsIgnoreCase("true")){
				// else if kick is enable kick the player
				p.kickPlayer(c.getString("Config.kick-message"));
				// Dropping the nick means its next join is treated as new and runs the slot checks
				// again.
				nicks.remove(p.getName());
				plugin.saveConfig();
				// And here checks if the ipblock is enabled
				if(c.getString("Config.ipblock").equalsIgnoreCase("true")){
					// else if ip-block is enable set the player's ip Block inside the configurationFile
					c.set("Alts." + p.getAddress().getAddress().getHostAddress() + ".IPblock", "true");
					plugin.saveConfig();
				}
			}
			// else check if kick is disable and IpBlock is enable
			else if(c.getString("Config.kick-at-6-alt").equalsIgnoreCase("false") && c.getString("Config.ipblock").equalsIgnoreCase("true") && !c.getString("Alts." + p.getAddress().getAddress().getHostAddress() + ".IPblock").equalsIgnoreCase("disabled")){
				// As above, removing the nick makes its next join go through the slot checks
				// again.
				nicks.remove(p.getName());
				p.kickPlayer(c.getString("Config.ipblock-message"));
				c.set("Alts." + p.getAddress().getAddress().getHostAddress() + ".IPblock", "true");
				plugin.saveConfig();
			}
		}else if("true".equalsIgnoreCase(c.getString("Alts." + p.getAddress().getAddress().getHostAddress() + ".IPblock"))){
			// If the ip-block is true this action cancell the players join!
			p.kickPlayer(c.getString("Config.ipblock-message"));
		}
	}

}
