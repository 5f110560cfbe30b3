package com.valdania.staffmode.manager;

import com.valdania.staffmode.StaffMode;

import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class ModManager {

    private StaffMode plugin;

    /**
     * Players in moderator mode, each with the game mode they had before it, held only in memory.
     */
    private HashMap<UUID, GameMode> moddedUp = new HashMap<>();

    public ModManager (StaffMode plugin) {
        this.plugin = plugin;
    }

    public Set<UUID> getModdedUpPlayers() {
        return moddedUp.keySet();
    }

    public void toggleMode(Player player) {
        if (moddedUp.containsKey(player.getUniqueId())) {
            disable(player);
        } else {
            moddedUp.put(player.getUniqueId(), player.getGameMode());
            player.setGameMode(GameMode.CREATIVE);
        }
    }

    /**
     * Gives the player back the game mode they had before moderator mode.
     */
    public void disable(Player player) {
        player.setGameMode(moddedUp.remove(player.getUniqueId()));
    }
}
