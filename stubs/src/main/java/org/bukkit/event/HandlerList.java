// Stand-in for the Bukkit API: the list an event type names for its handlers. The stand-in's
// PluginManager keeps the handlers itself, so this list holds nothing.
package org.bukkit.event;

public class HandlerList {
}
