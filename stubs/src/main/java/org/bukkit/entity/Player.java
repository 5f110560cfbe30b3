// Stand-in for the Bukkit API: an online player. What the player is told, and each change made to
// the player, is printed as one line.
package org.bukkit.entity;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {

    private final String name;
    private final Collection<String> permissions;
    private GameMode gameMode = GameMode.SURVIVAL;
    private Location location = new Location(0, 64, 0);

    /** A player holding the permission "op" holds them all. */
    public Player(String name, Collection<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    @Override
    public String getName() {
        return name;
    }

    /** As on a server in offline mode, the name gives the UUID, the same at every join. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains("op") || permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public void setWalkSpeed(float speed) {
        changed("walk speed " + speed);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        changed("potion effect added: " + effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        changed("potion effect removed: " + type);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        changed("game mode " + gameMode);
    }

    public void hidePlayer(Plugin plugin, Player player) {
        changed("cannot see " + player.getName());
    }

    public void showPlayer(Plugin plugin, Player player) {
        changed("can see " + player.getName());
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    private void changed(String what) {
        System.out.println("* " + name + " " + what);
    }
}
