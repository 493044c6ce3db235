package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Stand-in for the Bukkit API: keeps the listeners and calls each @EventHandler that takes an event.
 */
public class PluginManager{
	private final List<Listener> listeners = new ArrayList<Listener>();
	
	public void registerEvents(Listener listener, Plugin plugin){
		listeners.add(listener);
	}
	public void callEvent(Object event) throws Exception{
		for(Listener listener : listeners){
			for(Method metodo : listener.getClass().getMethods()){
				if(metodo.isAnnotationPresent(EventHandler.class) && metodo.getParameterTypes()[0].isInstance(event)){
					metodo.invoke(listener, event);
				}
			}
		}
	}
}
