// Bukkit stand-in.
package org.bukkit.command;

import java.util.List;

public class CommandSender {
    final String name;
    final List<String> permissions;

    public CommandSender(String name, List<String> permissions) { this.name = name; this.permissions = permissions; }
    public String getName() { return name; }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
    /**
     * Only the exact nodes given at join count here; Bukkit also grants nodes by default or op
     * status.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
}
