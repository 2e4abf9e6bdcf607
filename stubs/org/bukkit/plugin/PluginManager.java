// Bukkit server API stand-in: a handler's failure reaches the caller.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.*;

public class PluginManager {
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are registered here; Bukkit also registers private handlers.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
		}
	}

	public void callEvent(Event event) {
		handlers.forEach((method, listener) -> {
			if (!method.getParameterTypes()[0].isInstance(event)) return;
			try {
				method.invoke(listener, event);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e.getCause());
			}
		});
	}
}
