package org.bukkit;

/**
 * Stand-in for the Bukkit API's chat colours: each prints as the section sign and its code.
 */
public enum ChatColor{
	AQUA('b'), RED('c'), WHITE('f');
	
	private final char codigo;
	
	ChatColor(char codigo){
		this.codigo = codigo;
	}
	public String toString(){
		return "\u00a7" + codigo;
	}
}
