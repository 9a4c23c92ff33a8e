/*
 * Turns clicks in the admin menu into game control. A click in an inventory with the admin title
 * is cancelled and the menu is closed. An emerald block then starts the game and a redstone block
 * stops it, with the clicking player passed to Game. createInventory builds that nine-slot menu
 * with the two blocks in slots 3 and 5.
 */
package com.albezo.games.Inventory;

import com.albezo.games.Game.Game;
import com.albezo.games.Util.Text;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryManager implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // Only the title identifies the menu, so createInventory must be given a title that
        // formats to this exact string.
        if(!e.getInventory().getTitle().equals(Text.format("&cAdmin Menu"))) {
            return;
        }
        e.setCancelled(true);
        Player p = (Player) e.getWhoClicked();
        p.closeInventory();

        if(e.getCurrentItem() == null) {
            return;
        } else if(e.getCurrentItem().getType() == Material.EMERALD_BLOCK) {
            Game.start(true, p);
        } else if(e.getCurrentItem().getType() == Material.REDSTONE_BLOCK) {
            Game.stop(true, p);
        }
    }

    public static class createInventory {
        private final Inventory inv;

        public createInventory(String title) {
            inv = Bukkit.createInventory(null, 9, Text.format(title));
            inv.setItem(3, new ItemStack(Material.EMERALD_BLOCK));
            inv.setItem(5, new ItemStack(Material.REDSTONE_BLOCK));
        }

        public Inventory get() {return inv;}
    }

}
