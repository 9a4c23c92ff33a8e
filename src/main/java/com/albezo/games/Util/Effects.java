/*
 * The constructor stores the plugin in a static field shared by every instance.
 */
package com.albezo.games.Util;

import com.albezo.games.Main;

public class Effects {

    private static Main plugin;
    public Effects(Main main) {plugin = main;}

}
