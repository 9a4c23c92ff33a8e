/*
 * Runs /test as a toggle: in IN_LOBBY it calls Game.start() with no arguments, and in any other
 * state it calls Game.stop(). The sender and arguments are ignored.
 */
package com.albezo.games.commands;

import com.albezo.games.Game.Game;
import com.albezo.games.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class test implements CommandExecutor {

    private static Main plugin;
    public test(Main main) {plugin = main;}

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(Game.state == Game.GameState.IN_LOBBY) {
            Game.start();
        } else {
            Game.stop();
        }
        return true;
    }

}
