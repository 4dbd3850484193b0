/*
 * Carries the paying and receiving players to trade listeners and holds the cancel flag that the
 * pay command checks after dispatch. One static HandlerList serves every instance, as Bukkit's
 * event system expects.
 */
package me.Daldeza.XPlus.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired before a payment moves experience. If any listener cancels it, the transfer does not
 * happen.
 */
public class XPlusTradeEvent extends Event implements Cancellable {

    /**
     * Bukkit finds this list through the static getHandlerList, and getHandlers returns the same
     * list.
     */
    private static final HandlerList handlers = new HandlerList();
    /**
     * Starts out false, so a trade goes ahead unless some listener sets it.
     */
    private boolean cancelled = false;
    private Player payer;
    /**
     * The player who receives the experience.
     */
    private Player getter;
  
    public XPlusTradeEvent(Player payer, Player getter) {
        this.payer = payer;
        this.getter = getter;
    }
  
    
    public Player getPayer() {
    	return this.payer;
    }
    public Player getGetter() {
    	return this.getter;
    }
   
    public HandlerList getHandlers() {
        return handlers;
    }
   
    public static HandlerList getHandlerList() {
        return handlers;
    }
   
    public boolean isCancelled() {
        return this.cancelled;
    }
        
    public void setCancelled(boolean to) {
        this.cancelled = to;
    }
    
}
