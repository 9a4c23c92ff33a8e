// Stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

public record Inventory(String getTitle, ItemStack[] items) {
    public Inventory(int size, String title) {this(title, new ItemStack[size]);}
    public ItemStack getItem(int slot) {return items[slot];}
    public void setItem(int slot, ItemStack item) {items[slot] = item;}
    public String toString() {return getTitle + " " + Arrays.toString(items);}
}
