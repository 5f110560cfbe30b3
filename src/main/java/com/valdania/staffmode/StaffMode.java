/*
 * Bukkit plugin entry point that, on enable, loads config.yml and messages.yml from the data
 * folder, builds the moderator, vanish and freeze managers, then binds the vanish, h and freeze
 * commands and two event listeners. Commands and listeners receive this instance through their
 * constructors, and several also read messages through the static instance field, so both must be
 * set before anything runs. On disable, every online player still in moderator mode is taken out
 * of it through the mod manager.
 */
package com.valdania.staffmode;

import com.valdania.staffmode.commands.FreezeCommand;
import com.valdania.staffmode.commands.ModCommand;
import com.valdania.staffmode.commands.VanishCommand;
import com.valdania.staffmode.listener.FreezeListener;
import com.valdania.staffmode.listener.PlayerListener;
import com.valdania.staffmode.manager.FreezeManager;
import com.valdania.staffmode.manager.ModManager;
import com.valdania.staffmode.manager.VanishManager;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class StaffMode extends JavaPlugin {

    /**
     * Set together with instance in onEnable; both are null until then, so static access before
     * enable fails.
     */
    public static StaffMode plugin;

    public static StaffMode instance;

    private File customConfigFile;
    private FileConfiguration customConfig;

    private File configFile;
    private FileConfiguration config;

    private ModManager modManager;
    private VanishManager vanishManager;

    private FreezeManager freezeManager;

    @Override
    public void onEnable() {
        plugin = this;
        instance = this;
        // Configs are loaded before the managers and executors are built, so any of them can read
        // settings or messages as soon as they exist.
        createConfig();
        createCustomConfig();
        reloadConfig();
        modManager = new ModManager(this);
        vanishManager = new VanishManager(this);
        freezeManager = new FreezeManager(this);
        // getCommand returns null for a command missing from plugin.yml, so each name here must be
        // declared there.
        getCommand("vanish").setExecutor(new VanishCommand(this));
        getCommand("h").setExecutor(new ModCommand(this));
        getCommand("freeze").setExecutor(new FreezeCommand(this));
        Bukkit.getPluginManager().registerEvents(new PlayerListener(this), this);
        Bukkit.getPluginManager().registerEvents(new FreezeListener(this), this);
    }

    @Override
    public void onDisable() {
        //Disable all moderated up players upon server reloading
        for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()) {
            // Membership in the moderator set decides who gets disable(), so players never toggled
            // on are left untouched.
            if (plugin.getModManager().getModdedUpPlayers().contains(onlinePlayer.getUniqueId())) {
                plugin.getModManager().disable(onlinePlayer);
            }
        }
    }

    public FileConfiguration getCustomConfig() {
        return customConfig;
    }

    /**
     * Overrides JavaPlugin.getConfig so callers get the YamlConfiguration loaded by createConfig
     * rather than the superclass's own copy.
     */
    public FileConfiguration getConfig() {
        return config;
    }

    private void createCustomConfig() {
        customConfigFile = new File(getDataFolder(), "messages.yml");
        // The bundled default is copied only when the file is absent, so edits made by server
        // owners survive restarts; saveResource with false never overwrites.
        if (!customConfigFile.exists()) {
            customConfigFile.getParentFile().mkdirs();
            saveResource("messages.yml", false);
        }

        customConfig = new YamlConfiguration();
        try {
            // A read or parse failure is only printed; the plugin keeps running with this
            // configuration object as it stands.
            customConfig.load(customConfigFile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    private void createConfig() {
        // Same load pattern as createCustomConfig, for config.yml.
        configFile = new File(getDataFolder(), "config.yml");
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            saveResource("config.yml", false);
        }

        config = new YamlConfiguration();
        try {
            config.load(configFile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    public ModManager getModManager() {
        return modManager;
    }

    public VanishManager getVanishManager() { return vanishManager; }

    public static StaffMode getInstance() { return instance; }

    public FreezeManager getFreezeManager() {
        return freezeManager;
    }

}
