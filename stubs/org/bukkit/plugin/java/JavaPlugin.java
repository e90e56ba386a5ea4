// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    final FileConfiguration description = new FileConfiguration(getClass().getResourceAsStream("/plugin.yml"));
    FileConfiguration config;

    public abstract void onEnable();
    public abstract void onDisable();
    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
    public Bukkit getServer() { return Bukkit.getServer(); }
    public FileConfiguration getDescription() { return description; }
    public Logger getLogger() { return Logger.getLogger(description.getString("name")); }
    public File getDataFolder() { return new File(getServer().getPluginsFolder(), description.getString("name")); }
    public void saveDefaultConfig() {
        try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
            // Throws if config.yml already exists or the data folder is missing, unlike Bukkit,
            // which creates the folder and keeps an existing file.
            Files.copy(bundled, new File(getDataFolder(), "config.yml").toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }
    public void reloadConfig() {
        try (InputStream written = new FileInputStream(new File(getDataFolder(), "config.yml"))) {
            config = new FileConfiguration(written);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
