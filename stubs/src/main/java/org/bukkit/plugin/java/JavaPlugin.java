// Stand-in.
package org.bukkit.plugin.java;

import java.util.*;
import org.bukkit.command.Command;

public class JavaPlugin {
    public final Map<String, Command> commands = new HashMap<>();
    /**
     * Returns Command, not PluginCommand as Bukkit does.
     */
    public Command getCommand(String name) {return commands.get(name);}
    public void onEnable() {}
}
