/*
 * Notifies online players when a chat message mentions them, with a configurable message and
 * sound, and handles a /welronex command that shows info, reloads the config or toggles
 * notifications for the sender. Every setting is read from the config on each call, so a reload
 * takes effect on the next message. The static toggledOffPlayers list is shared by the chat
 * handler, which skips its entries, and the toggle subcommand, which adds or removes the sender.
 */
package org.welronex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class WelroNex extends JavaPlugin implements Listener {
    // Players who have turned mention notifications off
    static ArrayList<Player> toggledOffPlayers = new ArrayList<Player>();
    @Override
    public void onEnable() {
        // Runs before the listener is registered, so the config file exists before any chat event
        // reads settings from it.
        this.generateConfig();
        this.getServer().getPluginManager().registerEvents(this, this);
        this.getLogger().info("Successfully established the plugin...");
    }
    @Override
    public void onDisable() {
        this.getLogger().info("Successfully unestablished the plugin...");
    }
    void generateConfig() {
        try {
            if (!this.getDataFolder().exists()) {
                this.getDataFolder().mkdirs();
            }
            final File configurationFile = new File(this.getDataFolder(), "config.yml");
            if (!configurationFile.exists()) {
                this.getLogger().info("Config.yml not found, creating!");
                // Copies the config.yml bundled in the plugin jar, so edits to an existing file
                // survive restarts.
                this.saveDefaultConfig();
            } else {
                this.getLogger().info("Config.yml found, loading!");
            }
        } catch (Exception internalException) {
            // Failures are only printed, so onEnable still registers the listener.
            internalException.printStackTrace();
        }
    }
    void playSound(Player targetedUser) {
        if (this.getConfig().getBoolean("WelroNex.notificationSound")) {
            // soundX and soundY are read as ints and passed as volume and pitch, and soundPlayed
            // must be an exact Sound constant name for Sound.valueOf.
            targetedUser.getWorld().playSound(targetedUser.getLocation(), Sound.valueOf(this.getConfig().getString("WelroNex.soundPlayed")), this.getConfig().getInt("WelroNex.soundX"), this.getConfig().getInt("WelroNex.soundY"));
        }
    }
    void notifyTarget(Player targetedUser, Player thePlayerWhoTagged) {
        if (this.getConfig().getBoolean("WelroNex.notifyMessage")) {
            // {user} is replaced before & codes are translated, e.g. '&a{user} mentioned you' from
            // Steve becomes a green 'Steve mentioned you'.
            targetedUser.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("WelroNex.notificationMessage").replace("{user}", thePlayerWhoTagged.getName())));
        }
    }
    @EventHandler(
            priority = EventPriority.NORMAL,
            ignoreCancelled = true
    )
    void onAsynchronousChatEvent(AsyncPlayerChatEvent asynchronousChatEvent) {
        // Chat that the server fires synchronously is ignored.
        if (asynchronousChatEvent.isAsynchronous()) {
            for (Player onlineUser : Bukkit.getServer().getOnlinePlayers()) {
                // Toggled-off players are skipped before any permission check; if the sender has
                // neither the everyone nor the required permission, the final else ends the
                // handler and no one is notified.
                if (this.toggledOffPlayers.contains(onlineUser)) {
                    continue;
                }else if (asynchronousChatEvent.getPlayer().hasPermission(this.getConfig().getString("WelroNex.everyoneMention")) && asynchronousChatEvent.getMessage().contains(this.getConfig().getString("WelroNex.everyoneMentionPrefix"))) {
                    // The everyone check comes first, so an everyone mention notifies each
                    // non-toggled online player, the sender included, and skips the per-name
                    // checks.
                    this.notifyTarget(onlineUser, asynchronousChatEvent.getPlayer());
                    this.playSound(onlineUser);
                    continue;
                } else if (asynchronousChatEvent.getPlayer().hasPermission(this.getConfig().getString("WelroNex.requiredPermission"))) {
                    if (this.getConfig().getBoolean("WelroNex.requirePrefix")) {
                        // The prefix is joined to the exact name, e.g. prefix '@' and player Steve
                        // match 'hi @Steve'; contains is case-sensitive.
                        if (asynchronousChatEvent.getMessage().contains(this.getConfig().getString("WelroNex.requiredPrefix") + (onlineUser.getName()))) {
                            this.notifyTarget(onlineUser, asynchronousChatEvent.getPlayer());
                            this.playSound(onlineUser);
                            continue;
                        }
                    } else {
                        // Without a prefix, any occurrence of the name counts, e.g. 'hey Steve'.
                        if (asynchronousChatEvent.getMessage().contains(onlineUser.getName())) {
                            this.notifyTarget(onlineUser, asynchronousChatEvent.getPlayer());
                            this.playSound(onlineUser);
                            continue;
                        }
                    }
                } else { return; }
            }
        }
    }
    String prettifyString(String inputString) {
        return ChatColor.translateAlternateColorCodes('&', inputString);
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command inputCommand, String commandLabel, String[] args) {
        if (((inputCommand.getName().equalsIgnoreCase("welronex")) && (args.length == 0))) {
            final List<String> lines = this.getConfig().getStringList("WelroNex.commandMessage");
            for (final String line : lines) {
                commandSender.sendMessage(this.prettifyString(line).replace("{version}",this.getDescription().getVersion()));
            }return true;
        } else if (((inputCommand.getName().equalsIgnoreCase("welronex")) && (args.length == 1) && (args[0].equalsIgnoreCase("reload")))) {
            if (commandSender.hasPermission(this.getConfig().getString("WelroNex.commandReloadPermission"))) {
                // Rereads config.yml, so the success message comes from the new file.
                this.reloadConfig(); commandSender.sendMessage(this.prettifyString(this.getConfig().getString("WelroNex.successReload")));
                return true;
            }else {
                commandSender.sendMessage(this.prettifyString(this.getConfig().getString("WelroNex.failureReload")));
                return true;
            }
        } else if (((inputCommand.getName().equalsIgnoreCase("welronex")) && (args.length == 1) && (args[0].equalsIgnoreCase("toggle")))) {
            if (commandSender.hasPermission(this.getConfig().getString("WelroNex.togglePermission"))) {
                // contains and remove take the sender directly, so a second toggle takes them back
                // out of the list.
                if (!this.toggledOffPlayers.contains(commandSender)) {
                    this.toggledOffPlayers.add((Player) commandSender);
                    commandSender.sendMessage(this.prettifyString(this.getConfig().getString("WelroNex.toggleDisable")));
                    return true;
                }else {
                    this.toggledOffPlayers.remove(commandSender);
                    commandSender.sendMessage(this.prettifyString(this.getConfig().getString("WelroNex.toggleEnable")));
                    return true;
                }
            } else {
                commandSender.sendMessage(this.prettifyString(this.getConfig().getString("WelroNex.noPermissionToToggle")));
                return true;
            }
        } else {
            // Returning true for unrecognised arguments stops Bukkit from printing the usage
            // message.
            return true;
        }
    }
}
