/*
 * Each test starts the plug-in on a fresh Servidor rooted in a temporary folder, then checks what
 * the server printed or what config.yml holds on disk. correr is the only way in: it clears the
 * captured output, runs its lines in order and returns only what they printed. cambiar edits
 * config.yml as text and then runs alts reload, so a test can change settings between joins.
 */
package draroria.alts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import servidor.Servidor;

/**
 * Drives the plug-in through the stand-in server, as a real server joins it.
 */
class AltsTest{
	@TempDir
	Path carpeta;
	/**
	 * Collects everything the server prints, through the PrintStream handed to Servidor; correr
	 * resets it before each batch.
	 */
	private final ByteArrayOutputStream salida = new ByteArrayOutputStream();
	private Servidor servidor;
	
	@BeforeEach
	void iniciar() throws Exception{
		servidor = new Servidor(carpeta.toFile(), new PrintStream(salida, true));
		servidor.iniciar();
	}
	
	private String correr(String... lineas){
		salida.reset();
		for(String linea : lineas){
			servidor.ejecutar(linea);
		}
		// println ends lines with the platform separator, so carriage returns are dropped to let
		// the expected strings use \n alone.
		return salida.toString().replace("\r", "");
	}
	
	private String config() throws Exception{
		return Files.readString(carpeta.resolve("plugins/Alts/config.yml"));
	}
	
	/**
	 * Changes config.yml on disk and reloads it.
	 */
	private void cambiar(String de, String a) throws Exception{
		// The plug-in sees the edit only after alts reload, because getConfig keeps the copy it
		// loaded before.
		Files.writeString(carpeta.resolve("plugins/Alts/config.yml"), config().replace(de, a));
		correr("alts reload");
	}
	
	private String seisNicks(){
		// Six names from one IP: Steve and Alex come first and Sam comes sixth, which is the join
		// the kick tests expect to be refused.
		return correr("join Steve 10.0.0.5", "join Alex 10.0.0.5", "join Ana 10.0.0.5", "join Leo 10.0.0.5", "join Eva 10.0.0.5", "join Sam 10.0.0.5");
	}
	
	@Test
	void cargaConfigYVersion() throws Exception{
		assertTrue(config().contains("kick-at-6-alt: true"));
		assertEquals("[ALTS] The version of the plugin is: 1.0\n", correr("alts version"));
	}
	
	@Test
	void guardaNicksYSobreviveReinicio() throws Exception{
		correr("join Steve 10.0.0.5", "join Alex 10.0.0.5");
		assertTrue(config().contains("Account: Steve\n          Account2: Alex\n"));
		assertTrue(config().contains("Nicks:\n- Steve\n- Alex\n"));
		assertTrue(config().contains("steve: 10.0.0.5"));
		// Builds a new server on the same folder, so config.yml survives; Steve's second join must
		// not add a third account.
		iniciar();
		correr("join Steve 10.0.0.5");
		assertFalse(config().contains("Account3"));
	}
	
	@Test
	void ayuda(){
		assertEquals("[ALTS] Use the command /alts help to see the commands\n", correr("alts"));
		assertTrue(correr("/alts help").contains("/alts ip <player> Shows the ip of the specified player.\n"));
	}
	
	@Test
	void reloadTomaElArchivo() throws Exception{
		correr("join Steve 10.0.0.5");
		// IPblock with a quoted value and ipblock with a boolean are separate keys, and both are
		// switched before the block is expected.
		cambiar("IPblock: 'false'", "IPblock: 'true'");
		cambiar("ipblock: false", "ipblock: true");
		assertEquals("Steve was kicked: This IP is blocked\n", correr("join Steve 10.0.0.5"));
	}
	
	@Test
	void ip(){
		correr("join Steve 10.0.0.5", "op Steve");
		// sudo runs the command as Steve, hence the [Steve] prefix; op came first because
		// Servidor's players hold permissions only as operators.
		assertEquals("[Steve] [ALTS] Your ip is: 10.0.0.5\n", correr("sudo Steve alts ip"));
		assertEquals("[ALTS] The ip of Steve is: 10.0.0.5\n", correr("alts ip Steve"));
		assertEquals("[ALTS] /alts ip <player>\n", correr("alts ip"));
		assertEquals("[ALTS] The specified player is not in the config\n", correr("alts ip Nadie"));
	}
	
	@Test
	void view(){
		correr("join Steve 10.0.0.5", "join Alex 10.0.0.5", "op Steve");
		assertEquals("[Steve] [ALTS] The alts of alex are: Steve and Alex\n", correr("sudo Steve alts view alex"));
		assertEquals("[ALTS] The specified player doesn't have alts.\n", correr("join Bob 10.0.0.9", "alts view bob"));
		assertEquals("[ALTS] The specified player is not in the config\n", correr("alts view Nadie"));
		assertEquals("[ALTS] /alts view <player>\n", correr("alts view"));
		seisNicks();
		// Steve and Alex are already stored, so rejoining them adds nothing; Sam, kicked as the
		// sixth, is missing, which leaves five names.
		assertEquals("[ALTS] The alts of sam are: Steve, Alex, Ana, Leo and Eva\n", correr("alts view sam"));
	}
	
	@Test
	void sextoNickExpulsado() throws Exception{
		assertEquals("Sam was kicked: You have too many accounts on this IP\n", seisNicks());
		assertFalse(config().contains("IPblock: 'true'"));
	}
	
	@Test
	void sextoNickBloqueaLaIp() throws Exception{
		cambiar("ipblock: false", "ipblock: true");
		assertEquals("Sam was kicked: You have too many accounts on this IP\n", seisNicks());
		assertEquals("Steve was kicked: This IP is blocked\n", correr("join Steve 10.0.0.5"));
		cambiar("ipblock: true", "ipblock: false");
		// Empty output means Steve joined without being kicked.
		assertEquals("", correr("join Steve 10.0.0.5"));
		assertTrue(config().contains("IPblock: 'false'"));
	}
	
	@Test
	void sinKickSoloBloqueo() throws Exception{
		cambiar("ipblock: false", "ipblock: true");
		cambiar("kick-at-6-alt: true", "kick-at-6-alt: false");
		assertEquals("Sam was kicked: This IP is blocked\n", seisNicks());
		cambiar("IPblock: 'true'", "IPblock: disabled");
		assertEquals("", correr("join Sam 10.0.0.5"));
	}
	
	@Test
	void sinPermisoNoHayRespuesta(){
		correr("join Alex 10.0.0.5");
		// Alex is not an operator, and each of these commands prints nothing for him.
		assertEquals("", correr("sudo Alex alts", "sudo Alex alts help", "sudo Alex alts view alex"));
	}
}
