/*
 * Runs /worlds for a player. Without arguments it lists the loaded worlds; otherwise it loads or
 * creates the world named by the first argument and teleports the player to its spawn.
 */
package com.albezo.games.commands;

import com.albezo.games.Util.Text;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class worlds implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        Player p = (Player) sender;

        if(args.length == 0) {
            String names = "";
            for(World w : Bukkit.getWorlds()) {
                // Worlds "world" and "ctf" give "Loaded worlds: &6world &6ctf".
                names += " &6" + w.getName();
            }
            Text.sendMessage(p, "Loaded worlds:" + names, Text.NotifyType.GAME);
            return true;
        }

        // Bukkit returns an already loaded world here instead of making another.
        World w = Bukkit.createWorld(new WorldCreator(args[0]));
        p.teleport(w.getSpawnLocation());
        Text.sendMessage(p, "Teleported to &6" + w.getName() + "&7.", Text.NotifyType.GAME);
        return true;
    }

}
