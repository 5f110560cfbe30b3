package com.valdania.staffmode.listener;

import com.valdania.staffmode.StaffMode;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

    private StaffMode plugin;

    public PlayerListener(StaffMode plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // Vanished players stay hidden from whoever joins after them.
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            if (plugin.getVanishManager().isVanished(onlinePlayer)) {
                event.getPlayer().hidePlayer(plugin, onlinePlayer);
            }
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // Moderator state lives only in the ModManager, so it is undone before the player leaves.
        if (plugin.getModManager().getModdedUpPlayers().contains(event.getPlayer().getUniqueId())) {
            plugin.getModManager().disable(event.getPlayer());
        }
    }
}
