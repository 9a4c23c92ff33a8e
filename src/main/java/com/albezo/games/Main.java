/*
 * Plugin entry point: onEnable registers the three commands and the listeners, constructs the
 * helpers that take the plugin, sets fixed game rules on each loaded world, then builds sidebars
 * for players already online.
 */
package com.albezo.games;

import com.albezo.games.Game.EventHandlers;
import com.albezo.games.Game.Events;
import com.albezo.games.Game.Game;
import com.albezo.games.Inventory.InventoryManager;
import com.albezo.games.Util.Effects;
import com.albezo.games.Util.Player;
import com.albezo.games.Util.ScoreboardUtil;
import com.albezo.games.commands.admin;
import com.albezo.games.commands.test;
import com.albezo.games.commands.worlds;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public void onEnable() {

        this.getCommand("admin").setExecutor(new admin(this));
        this.getCommand("test").setExecutor(new test(this));
        this.getCommand("worlds").setExecutor(new worlds());
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new Events(), this);
        pm.registerEvents(new EventHandlers(this), this);
        pm.registerEvents(new InventoryManager(), this);
        new Effects(this);
        new ScoreboardUtil(this);
        // Must run before any game start, since the countdown schedules its task with the plugin
        // stored here.
        new Game(this);
        new Player(this);

        // Only worlds loaded at enable time get these rules, time and difficulty.
        for (World w : Bukkit.getWorlds()) {
            w.setGameRuleValue("doFireTick", "false");
            w.setGameRuleValue("doDaylightCycle", "false");
            w.setGameRuleValue("doWeatherCycle", "false");
            w.setGameRuleValue("announceAdvancements", "false");

            // 6000 ticks is midday; with the daylight cycle off the time stays there.
            w.setTime(6000L);

            w.setDifficulty(Difficulty.PEACEFUL);
        }

        // Builds scoreboards for players online at enable time, who fire no join event.
        Game.sb();
    }
}
