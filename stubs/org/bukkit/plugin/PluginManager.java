package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's PluginManager: the plugins by name and the @EventHandler methods of registered listeners. */
public class PluginManager {

	public record Handler(Plugin plugin, Listener listener, Method method, EventHandler annotation) {
	}

	public final Map<String, Plugin> plugins = new HashMap<>();
	public final List<Handler> handlers = new ArrayList<>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only methods declared by the listener's own class are scanned; Bukkit also registers
		// inherited public handlers.
		for (Method method : listener.getClass().getDeclaredMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null && method.getParameterCount() == 1) {
				method.setAccessible(true);
				handlers.add(new Handler(plugin, listener, method, annotation));
			}
		}
	}

	/** Runs the handlers that take this event, lowest priority first; a handler that throws is reported. */
	public void callEvent(Event event) {
		List<Handler> matching = new ArrayList<>();
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				matching.add(handler);
			}
		}
		matching.sort(Comparator.comparing(handler -> handler.annotation().priority()));
		for (Handler handler : matching) {
			try {
				handler.method().invoke(handler.listener(), event);
			} catch (InvocationTargetException e) {
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public void disablePlugin(Plugin plugin) {
		if (plugin instanceof JavaPlugin javaPlugin && javaPlugin.isEnabled()) {
			javaPlugin.setEnabled(false);
			handlers.removeIf(handler -> handler.plugin() == plugin);
		}
	}
}
