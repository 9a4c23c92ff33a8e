/*
 * The constructor stores the plugin in a static field; this class is not Bukkit's Player.
 */
package com.albezo.games.Util;

import com.albezo.games.Main;

public class Player {

    private static Main plugin;
    public Player(Main main) {plugin = main;}

}
