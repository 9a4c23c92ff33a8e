// Stand-in.
package org.bukkit;

public class Server extends Bukkit {
    public String getServerName() {return System.getProperty("server.name", "Unknown Server");}
    /**
     * Only drops the name from the map, never refusing as Bukkit can.
     */
    public boolean unloadWorld(String name, boolean save) {return worlds.remove(name) != null;}
}
