// Stand-in.
package org.bukkit.event;

public class Event {
    private boolean cancelled;
    public Event() {}
    public Event(boolean async) {}
    public boolean isCancelled() {return cancelled;}
    public void setCancelled(boolean cancelled) {this.cancelled = cancelled;}
}
