// Stand-in.
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;
import java.util.concurrent.ConcurrentSkipListMap;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    static final Map<String, World> worlds = new LinkedHashMap<>();
    static final Map<String, Player> players = new ConcurrentSkipListMap<>();
    static PluginManager pluginManager;
    /**
     * A new Server is returned on each call, unlike Bukkit, which returns the one running server.
     */
    public static Server getServer() {return new Server();}
    public static PluginManager getPluginManager() {return pluginManager;}
    public static List<World> getWorlds() {return new ArrayList<>(worlds.values());}
    public static World createWorld(WorldCreator c) {return worlds.computeIfAbsent(c.name(), World::new);}
    public static Collection<Player> getOnlinePlayers() {return players.values();}
    public static void broadcastMessage(String message) {getOnlinePlayers().forEach(p -> p.sendMessage(message));}
    /**
     * The owner is ignored, unlike Bukkit, where it becomes the inventory's holder.
     */
    public static Inventory createInventory(Object owner, int size, String title) {return new Inventory(size, title);}
    public static ScoreboardManager getScoreboardManager() {return new ScoreboardManager();}
    public static Player getPlayer(String name) {return players.get(name);}
    public static <T extends Event> T call(T e) {pluginManager.callEvent(e); return e;}

    // Starts anew, with one world and no players, and enables the plugin that plugin.yml names
    public static JavaPlugin enable(ClassLoader loader) throws Exception {
        worlds.clear();
        worlds.put("world", new World("world"));
        players.clear();
        pluginManager = new PluginManager();
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        for(Object name : ((Map<?, ?>) yml.get("commands")).keySet()) plugin.commands.put((String) name, new Command());
        plugin.onEnable();
        return plugin;
    }

    /**
     * Not part of Bukkit: plays one script line. place sets the new type first and restores the
     * old type and data if the event is cancelled; break clears the block only when the event is
     * not cancelled.
     */
    public static void run(JavaPlugin plugin, String line) throws Exception {
        String[] w = line.split(" ");
        if(w[0].equals("wait")) {Thread.sleep(Long.parseLong(w[1]) * 1000); return;}
        if(w[0].equals("join")) players.put(w[1], new CraftPlayer(w[1]));
        Player p = getPlayer(w[w[0].matches("join|quit") ? 1 : 0]);
        Block b = w[1].matches("place|break") ? p.getWorld().getBlockAt(new Location(p.getWorld(), Double.valueOf(w[2]), Double.valueOf(w[3]), Double.valueOf(w[4]))) : null;
        switch(w[0].matches("join|quit") ? w[0] : w[1].startsWith("/") ? "/" : w[1]) {
            case "join" -> call(new PlayerJoinEvent(p));
            case "quit" -> {call(new PlayerQuitEvent(p)); players.remove(w[1]);}
            case "/" -> {
                Command c = plugin.getCommand(w[1].substring(1));
                c.getExecutor().onCommand(p, c, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
            }
            case "click" -> call(new InventoryClickEvent(p, p.getOpenInventory(), Integer.parseInt(w[2])));
            case "break" -> {if(!call(new BlockBreakEvent(b, p)).isCancelled()) b.setType(Material.AIR);}
            case "place" -> {
                Material type = b.getType();
                byte data = b.getData();
                b.setType(Material.valueOf(w[5]));
                if(call(new BlockPlaceEvent(b, p)).isCancelled()) {b.setType(type); b.setData(data);}
            }
            default -> call(new AsyncPlayerChatEvent(p, line.substring(w[0].length() + 1)));
        }
    }

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = enable(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Bukkit.class.getClassLoader()));
        for(Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            try {run(plugin, in.nextLine());} catch(Exception e) {System.out.println(e);}
        }
    }
}
