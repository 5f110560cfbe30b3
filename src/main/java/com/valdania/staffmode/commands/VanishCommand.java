/*
 * Handles the vanish command the same way ModCommand handles moderator mode. No argument toggles
 * the sender under staffmode.vanish.command; one argument toggles a named online player under
 * staffmode.vanish.others; other counts print the vanishfewargs usage. State is read with
 * VanishManager.isVanished before toggleVanish runs, so each message reflects the state the toggle
 * is about to leave.
 */
package com.valdania.staffmode.commands;

import com.valdania.staffmode.StaffMode;
import com.valdania.staffmode.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VanishCommand implements CommandExecutor {

    private StaffMode plugin;

    public VanishCommand(StaffMode plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (args.length == 0) {
                if (sender.hasPermission("staffmode.vanish.command")) {
                    // Sent before the toggle.
                    sender.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString(plugin.getVanishManager().isVanished(player) ? "vanishdisabled" : "vanishenabled")));
                    // Must follow the message above, which chose its text from the pre-toggle
                    // state.
                    plugin.getVanishManager().toggleVanish(player);

                } else {
                    sender.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString("noperms")));
                }
            } else if (args.length == 1) {
                if (sender.hasPermission("staffmode.vanish.others")) {
                    Player target = Bukkit.getPlayer(args[0]);

                    if (target != null) {
                        // The placeholder in these messages is %player%, whereas ModCommand's
                        // equivalents use %target%.
                        if (plugin.getVanishManager().isVanished(target)) {
                            player.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString("vanishmodedisabled").replace("%player%", target.getName())));
                        } else {
                            player.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString("vanishmodeenabled").replace("%player%", target.getName())));
                        }
                        // The target itself is not notified by this command.
                        plugin.getVanishManager().toggleVanish(target);
                    } else {
                        sender.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString("playernotfound")));
                    }
                } else {
                    sender.sendMessage(Utils.color(StaffMode.instance.getCustomConfig().getString("noperms")));
                }
            } else {
                for (String line : StaffMode.instance.getCustomConfig().getStringList("vanishfewargs")) {
                    sender.sendMessage(Utils.color(line).replace("%command%", label));
                }
            }
        } else {
            // Non-players always end here; the text goes through Utils.color like the others.
            sender.sendMessage(Utils.color("Players only."));
            return true;
        }
        return true;
    }
}
