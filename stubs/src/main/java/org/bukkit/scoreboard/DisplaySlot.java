// Stand-in.
package org.bukkit.scoreboard;

/**
 * Only SIDEBAR exists here, while Bukkit also defines other slots such as BELOW_NAME and
 * PLAYER_LIST.
 */
public enum DisplaySlot { SIDEBAR }
