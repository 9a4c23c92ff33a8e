/*
 * Data-less Bukkit event; both getters return one static HandlerList, which Bukkit expects each
 * event class to expose through getHandlerList.
 */
package com.albezo.games.Game;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GameStartEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    public HandlerList getHandlers() {return handlers;}

    public static HandlerList getHandlerList() {return handlers;}

}
