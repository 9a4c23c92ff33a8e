// Stand-in.
package org.bukkit;

/**
 * Only PEACEFUL here; Bukkit also has EASY, NORMAL and HARD.
 */
public enum Difficulty { PEACEFUL }
