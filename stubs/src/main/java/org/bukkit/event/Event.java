// Stand-in for the Bukkit API: something that happens, handed to the listeners that take it.
package org.bukkit.event;

public abstract class Event {
}
