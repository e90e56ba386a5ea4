// Bukkit stand-in.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    static final World world = new World();
    final Location location = new Location();

    public Player(String name, List<String> permissions) { super(name, permissions); }
    public World getWorld() { return world; }
    /**
     * Returns the same object on every call, unlike Bukkit, which gives a fresh copy.
     */
    public Location getLocation() { return location; }
}
