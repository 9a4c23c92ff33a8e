// Stand-in.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable extends TimerTask {
    /**
     * Runs the task on a daemon Timer thread at 50 ms per tick, unlike Bukkit, which runs it on
     * the server main thread.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {new Timer(true).schedule(this, delay * 50, period * 50);}
}
