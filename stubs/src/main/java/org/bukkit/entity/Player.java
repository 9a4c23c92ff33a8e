// Stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.Scoreboard;
import ru.tehkode.permissions.PermissionUser;

// Carries its PermissionsEx user
public class Player extends PermissionUser implements CommandSender {
    private final String name;
    private String displayName;
    public String listName;
    private Location location = Bukkit.getWorlds().get(0).getSpawnLocation();
    private Inventory inventory;
    public final Set<String> permissions = new HashSet<>();
    public final List<String> shown = new Vector<>();
    public Player(String name) {this.name = displayName = listName = name;}
    public String getDisplayName() {return displayName;}
    public void setDisplayName(String name) {displayName = name;}
    public void setPlayerListName(String name) {listName = name;}
    /**
     * This is true only for names added to permissions, unlike Bukkit, where defaults and operator
     * status also count.
     */
    public boolean hasPermission(String permission) {return permissions.contains(permission);}
    public Location getLocation() {return location;}
    public World getWorld() {return location.getWorld();}
    public boolean teleport(Location l) {location = l; return true;}
    public Inventory getOpenInventory() {return inventory;}
    public void openInventory(Inventory i) {inventory = i; show("inventory: " + i);}
    public void closeInventory() {inventory = null; show("inventory: closed");}
    public void setScoreboard(Scoreboard board) {show("sidebar: " + board);}
    public void sendMessage(String message) {show("chat: " + message);}
    public void show(String line) {shown.add(line); System.out.println(name + " " + line);}
}
