/*
 * Recolors chat messages: the first config key whose custom.<key> permission the player holds
 * supplies a string of color codes, which CustomChat spreads across the message.
 */
package me.talvilix.cbc;

import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Events implements Listener
{
	/**
	 * Puts & plus the next insert character before each chunk of period characters, wrapping back
	 * to the first insert character; for example, text "hi!", insert "ab" and period 1 give
	 * "&ah&bi&a!". An empty insert makes charAt throw.
	 */
	public static String CustomChat(String text, String insert, int period)
	{
		StringBuilder inter = new StringBuilder();
		int index = 0;
		int inserts = insert.length();
		int insertindex = 0;
		String prefix = "&";
		while (index < text.length())
		{
			if(insertindex >= inserts)
			{
				insertindex = 0;
			}
			inter.append(prefix + insert.charAt(insertindex));
			inter.append(text.substring(index, Math.min(index + period,text.length())));
			index += period;
			insertindex += period;
		}
		return inter.toString();
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerChat(AsyncPlayerChatEvent e)
	{
		Player p = e.getPlayer();
		// HashMap order is unspecified, so which matching key wins is not fixed, and an op or
		// admin player gets the ADMIN colors as soon as the first checked key fails.
		for (Map.Entry<String, String> entry : Main.permissions.entrySet())
		{
			String key = entry.getKey();
			String value = entry.getValue();
			if(p.hasPermission("custom." + key))
			{
				String msg = CustomChat(e.getMessage(), value, 1);
				e.setMessage(ChatColor.translateAlternateColorCodes('&', msg));
				break;
			}

			if(p.isOp() || p.hasPermission("custom.ADMIN"))
			{
				String msg = CustomChat(e.getMessage(), Main.instance.getConfig().getString("ADMIN"), 1);
				e.setMessage(ChatColor.translateAlternateColorCodes('&', msg));
				break;
			}
		}
	}
}
