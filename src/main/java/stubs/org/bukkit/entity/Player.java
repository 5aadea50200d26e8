// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * A command sender granted every permission when isOp is true, otherwise only the listed names;
 * messages print to standard output.
 */
public record Player(boolean isOp, String... permissions) implements CommandSender
{
	public boolean hasPermission(String name)
	{
		return isOp || List.of(permissions).contains(name);
	}

	public void sendMessage(String message)
	{
		System.out.println(message);
	}
}
