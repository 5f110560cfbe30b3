/*
 * Handles the moderator-mode command registered as "h". With no argument it toggles the sender's
 * own mode, needing staffmode.moderator.command; with one argument it toggles a named online
 * player's, needing staffmode.moderator.others; any other count prints the modfewargs usage. Every
 * toggle goes through ModManager.toggleMode, and the confirmation is chosen from the state read
 * before that call.
 */
package com.valdania.staffmode.commands;

import com.valdania.staffmode.StaffMode;
import com.valdania.staffmode.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ModCommand implements CommandExecutor {

    private StaffMode plugin;

    public ModCommand(StaffMode plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (args.length == 0) {

                if (sender.hasPermission("staffmode.moderator.command")) {
                    // Sent before the toggle.
                    sender.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString(plugin.getModManager().getModdedUpPlayers().contains(player.getUniqueId()) ? "moderatordisabled" : "moderatorenabled")));
                    // The message above read the old state, so the toggle must come after it for
                    // the text to match the result.
                    plugin.getModManager().toggleMode(player);
                } else {
                    sender.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString("noperms")));
                }
            } else if (args.length == 1) {
                if (sender.hasPermission("staffmode.moderator.others")) {
                    Player target = Bukkit.getPlayer(args[0]);

                    if (target != null) {
                        // There is no self or bypass check, so the target may be the sender or any
                        // online player.
                        if (plugin.getModManager().getModdedUpPlayers().contains(target.getUniqueId())) {
                            sender.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString("moderatormodedisabled").replace("%target%", target.getName())));
                        } else {
                            sender.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString("moderatormodeenabled").replace("%target%", target.getName())));
                        }
                        // Only the sender is told; the target receives nothing from this command.
                        plugin.getModManager().toggleMode(target);
                    } else {
                        sender.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString("playernotfound")));
                    }
                } else {
                    sender.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString("noperms")));
                }
            } else {
                for (String line : StaffMode.instance.getCustomConfig().getStringList("modfewargs")) {
                    sender.sendMessage(Utils.color(line).replace("%command%", label));
                }
            }
        } else {
            // Non-player senders get the noperms message instead of a players-only notice.
            sender.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString("noperms")));
        }
        return true;
    }
}
