/*
 * Reloads the plugin config on the cbcload command and rebuilds the shared Main.permissions map
 * from its top-level keys, so the chat coloring in Events uses the new values. Console senders can
 * always reload, while players need op or the custom.ADMIN permission and get no reply otherwise.
 */
package me.talvilix.cbc;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor
{
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(cmd.getName().equalsIgnoreCase("cbcload"))
		{
			if(!(sender instanceof Player))
			{
				// Reloading comes before clearing so the map is refilled from the fresh file, with
				// each key mapped to its color-code string.
				Main.instance.reloadConfig();
				Main.instance.saveConfig();
				Main.permissions.clear();
				for(String key : Main.instance.getConfig().getKeys(false))
				{
					Main.permissions.put(key, Main.instance.getConfig().getString(key));
					System.out.println(key + " : " + Main.instance.getConfig().getString(key));
				}
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aConfig Reloaded"));
			}
			else
			{
				Player p = (Player)sender;
				if(p.isOp() || p.hasPermission("custom.ADMIN"))
				{
					Main.instance.reloadConfig();
					Main.instance.saveConfig();
					Main.permissions.clear();
					for(String key : Main.instance.getConfig().getKeys(false))
					{
						Main.permissions.put(key, Main.instance.getConfig().getString(key));
						System.out.println(key + " : " + Main.instance.getConfig().getString(key));
					}
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aConfig Reloaded"));
				}
			}
		}

		return false;
	}
}
