// Stand-in.
package org.bukkit;

public record Location(World getWorld, double x, double y, double z) {
    /**
     * Worlds are ignored here; Bukkit throws when the two worlds differ.
     */
    public double distance(Location o) {return Math.hypot(Math.hypot(x - o.x, y - o.y), z - o.z);}
}
