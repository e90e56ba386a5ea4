// Bukkit stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent {
    final Player player;
    final String message;

    public AsyncPlayerChatEvent(Player player, String message) { this.player = player; this.message = message; }
    public Player getPlayer() { return player; }
    public String getMessage() { return message; }
    /**
     * Always true, unlike Bukkit, which reports whether the event was fired off the main thread.
     */
    public boolean isAsynchronous() { return true; }
}
