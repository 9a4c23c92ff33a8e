// Stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public void registerEvents(Listener listener, JavaPlugin plugin) {listeners.add(listener);}
    public void callEvent(Event event) {
        // Runs handlers in registration order; Bukkit orders them by priority.
        for(Listener l : listeners) for(Method m : l.getClass().getMethods()) {
            if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                try {m.setAccessible(true); m.invoke(l, event);} catch(Exception e) {e.printStackTrace();}
            }
        }
    }
}
