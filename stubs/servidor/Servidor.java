/*
 * Runs the plug-in in-process with no network; players exist only through join lines, and output
 * is printed with colour codes removed.
 */
package servidor;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in server, not a Minecraft server: loads the plug-in that plugin.yml names, with
 * plugins/<name>/ under its folder as the data folder, and takes console lines: join <name> <ip>,
 * op <name>, sudo <name> <command>, stop, or a command. An operator holds every permission.
 */
public class Servidor implements Server{
	private final File carpeta;
	private final PrintStream salida;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Jugador> jugadores = new HashMap<String, Jugador>();
	private final CommandSender consola = mensaje -> imprimir(mensaje);
	private JavaPlugin plugin;
	
	public Servidor(File carpeta, PrintStream salida){
		this.carpeta = carpeta;
		this.salida = salida;
	}
	
	public static void main(String[] args) throws Exception{
		Servidor servidor = new Servidor(new File("run"), System.out);
		servidor.iniciar();
		BufferedReader entrada = new BufferedReader(new InputStreamReader(System.in));
		String linea;
		while((linea = entrada.readLine()) != null && !linea.trim().equals("stop")){
			servidor.ejecutar(linea);
		}
	}
	
	public CommandSender getConsoleSender(){
		return consola;
	}
	public PluginManager getPluginManager(){
		return pluginManager;
	}
	
	public void iniciar() throws Exception{
		Bukkit.setServer(this);
		PluginDescriptionFile descripcion = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(descripcion.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(descripcion, new File(carpeta, "plugins/" + descripcion.getName()));
		plugin.onEnable();
		imprimir("Enabled " + descripcion.getName() + " v" + descripcion.getVersion());
	}
	
	/**
	 * Runs one console line; an error is printed and the server goes on.
	 */
	public void ejecutar(String linea){
		String[] partes = linea.trim().split("\\s+");
		try{
			if(partes[0].equals("join")){
				Jugador jugador = new Jugador(partes[1], partes[2]);
				// A second join under a name already online replaces the entry here, where a real
				// server kicks the first session.
				jugadores.put(partes[1].toLowerCase(), jugador);
				pluginManager.callEvent(new PlayerJoinEvent(jugador));
			}else if(partes[0].equals("op") || partes[0].equals("sudo")){
				Jugador jugador = jugadores.get(partes[1].toLowerCase());
				if(jugador == null){
					imprimir("No player was found");
				}else if(partes[0].equals("op")){
					jugador.op = true;
				}else{
					comando(jugador, Arrays.copyOfRange(partes, 2, partes.length));
				}
			}else if(!partes[0].isEmpty()){
				comando(consola, partes);
			}
		}catch(Exception e){
			imprimir("Error: " + (e.getCause() != null ? e.getCause() : e));
		}
	}
	
	private void comando(CommandSender sender, String[] partes){
		String nombre = partes[0].replaceFirst("^/", "");
		PluginCommand comando = plugin.getCommand(nombre);
		if(comando == null){
			sender.sendMessage("Unknown command");
		}else{
			comando.execute(sender, nombre, Arrays.copyOfRange(partes, 1, partes.length));
		}
	}
	
	private void imprimir(String mensaje){
		salida.println(mensaje.replaceAll("\u00a7.", ""));
	}
	
	private class Jugador implements Player{
		private final String nombre;
		private final InetSocketAddress direccion;
		private boolean op;
		
		Jugador(String nombre, String ip){
			this.nombre = nombre;
			direccion = new InetSocketAddress(ip, 25565);
		}
		public String getName(){
			return nombre;
		}
		public InetSocketAddress getAddress(){
			return direccion;
		}
		/**
		 * Any permission is held exactly when op is set; on Bukkit a permission's declared default
		 * decides, so one defaulting to true is held by every player.
		 */
		public boolean hasPermission(String name){
			return op;
		}
		public void sendMessage(String mensaje){
			imprimir("[" + nombre + "] " + mensaje);
		}
		public void kickPlayer(String mensaje){
			jugadores.remove(nombre.toLowerCase());
			imprimir(nombre + " was kicked: " + mensaje);
		}
	}
}
