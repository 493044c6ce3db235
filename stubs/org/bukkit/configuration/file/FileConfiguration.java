/*
 * Unlike Bukkit, no defaults are kept, so a path absent from the file reads as null or as an empty
 * list.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API: nested sections under dotted paths ("Alts.10.0.0.5.Account" nests
 * under Alts, 10, 0, 0 and 5), loaded from and saved to a YAML file.
 */
public class FileConfiguration{
	private Map<String, Object> raiz = new LinkedHashMap<String, Object>();
	
	private Object get(String path){
		Object valor = raiz;
		// An empty path looks up the key "" here, where Bukkit returns the section itself.
		for(String clave : path.split("\\.")){
			if(!(valor instanceof Map)){
				return null;
			}
			valor = ((Map<?, ?>) valor).get(clave);
		}
		return valor;
	}
	public boolean contains(String path){
		return get(path) != null;
	}
	public String getString(String path){
		Object valor = get(path);
		return valor == null ? null : valor.toString();
	}
	public List<String> getStringList(String path){
		List<String> lista = new ArrayList<String>();
		Object valores = get(path);
		if(valores instanceof List){
			for(Object valor : (List<?>) valores){
				lista.add(String.valueOf(valor));
			}
		}
		return lista;
	}
	/**
	 * Keeps the object it is given; null removes the path.
	 */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value){
		String[] claves = path.split("\\.");
		Map<String, Object> seccion = raiz;
		for(int i = 0; i < claves.length - 1; i++){
			if(!(seccion.get(claves[i]) instanceof Map)){
				if(value == null){
					return;
				}
				seccion.put(claves[i], new LinkedHashMap<String, Object>());
			}
			seccion = (Map<String, Object>) seccion.get(claves[i]);
		}
		if(value == null){
			seccion.remove(claves[claves.length - 1]);
		}else{
			seccion.put(claves[claves.length - 1], value);
		}
	}
	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException{
		// Malformed YAML throws SnakeYAML's own exception here, where Bukkit throws
		// InvalidConfigurationException.
		Object datos = comoTexto(new Yaml().load(Files.readString(file.toPath())));
		raiz = datos instanceof Map ? (Map<String, Object>) datos : new LinkedHashMap<String, Object>();
	}
	public void save(File file) throws IOException{
		DumperOptions opciones = new DumperOptions();
		opciones.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml(opciones).dump(raiz));
	}
	/**
	 * Reads every key back as text, so an IP's numeric parts stay keys of the same name.
	 */
	private static Object comoTexto(Object valor){
		if(!(valor instanceof Map)){
			return valor;
		}
		Map<String, Object> seccion = new LinkedHashMap<String, Object>();
		for(Map.Entry<?, ?> entrada : ((Map<?, ?>) valor).entrySet()){
			seccion.put(String.valueOf(entrada.getKey()), comoTexto(entrada.getValue()));
		}
		return seccion;
	}
}
