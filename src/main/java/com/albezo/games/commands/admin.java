/*
 * Runs /admin for a player. With no arguments it opens the admin menu, and "type <name>" sets the
 * shared Game.config game type. "flag red" or "flag blue" stores the player's current location as
 * that team's flag in Game.config.Capture. Other arguments do nothing, and returning true keeps
 * Bukkit from printing the usage text.
 */
package com.albezo.games.commands;

import com.albezo.games.Game.Game;
import com.albezo.games.Inventory.InventoryManager;
import com.albezo.games.Main;
import com.albezo.games.Util.Text;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class admin implements CommandExecutor {

    private static Main plugin;
    public admin(Main main) {plugin = main;}

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        Player p = (Player) sender;

        if(args.length == 0) {
            // This title must match the one InventoryManager checks, or clicks in the menu are
            // ignored.
            p.openInventory(new InventoryManager.createInventory("&cAdmin Menu").get());
        } else if(args.length == 2 && args[0].equalsIgnoreCase("type")) {
            try {
                // Upper-casing lets "capture" select CAPTURE, while "nope" makes valueOf throw,
                // which is caught below.
                Game.config.Game_Type = Game.GameType.valueOf(args[1].toUpperCase());
                Text.sendMessage(p, "Game type set to &6" + args[1], Text.NotifyType.ADMIN);
            } catch(IllegalArgumentException e) {
                Text.sendMessage(p, "Unknown game type &6" + args[1], Text.NotifyType.ADMIN);
            }
        } else if(args.length == 2 && args[0].equalsIgnoreCase("flag") && args[1].equalsIgnoreCase("red")) {
            // The flags are stored without a reply, and each call overwrites the previous
            // location.
            Game.config.Capture.red_team = p.getLocation();
        } else if(args.length == 2 && args[0].equalsIgnoreCase("flag") && args[1].equalsIgnoreCase("blue")) {
            Game.config.Capture.blue_team = p.getLocation();
        }
        return true;
    }

}
