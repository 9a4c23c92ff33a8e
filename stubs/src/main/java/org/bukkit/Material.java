// Stand-in.
package org.bukkit;

/**
 * Only six constants here; Bukkit lists far more.
 */
public enum Material { AIR, STONE, WOOL, TNT, EMERALD_BLOCK, REDSTONE_BLOCK }
