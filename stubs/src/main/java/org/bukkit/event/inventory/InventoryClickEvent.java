// Stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event {
    private final Player player;
    private final Inventory inventory;
    private final int slot;
    public InventoryClickEvent(Player player, Inventory inventory, int slot) {this.player = player; this.inventory = inventory; this.slot = slot;}
    /**
     * Returns Player here; Bukkit declares HumanEntity.
     */
    public Player getWhoClicked() {return player;}
    public Inventory getInventory() {return inventory;}
    public ItemStack getCurrentItem() {return inventory.getItem(slot);}
}
