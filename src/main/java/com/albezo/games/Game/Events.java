/*
 * Takes over public chat: ".admin" opens the admin inventory, and every other message is
 * rebroadcast with the sender's PermissionsEx prefix and a yellow name.
 */
package com.albezo.games.Game;

import com.albezo.games.Inventory.InventoryManager;
import com.albezo.games.Util.Text;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Events implements Listener {


    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        if(e.getMessage().startsWith(".admin")) {
            e.getPlayer().openInventory(new InventoryManager.createInventory("&cAdmin Menu").get());
            // Cancelled so the command text is not shown to other players.
            e.setCancelled(true);
            return;
        }

        Bukkit.broadcastMessage(Text.format(PermissionsEx.getUser(e.getPlayer()).getPrefix("world") + ChatColor.YELLOW + e.getPlayer().getDisplayName() + " &f " + e.getMessage()));
        // Cancelling the original stops the message appearing twice.
        e.setCancelled(true);
    }

}
