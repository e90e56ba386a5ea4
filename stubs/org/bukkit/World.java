// Bukkit stand-in.
package org.bukkit;

import org.bukkit.entity.Player;

public class World {
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
            // Only the player holding this exact Location object hears the sound, unlike Bukkit,
            // which reaches players in range.
            if (player.getLocation() == location) {
                System.out.println("[" + player.getName() + "] hears " + sound);
            }
        }
    }
}
