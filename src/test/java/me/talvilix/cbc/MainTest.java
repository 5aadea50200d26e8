/*
 * Drives the plugin end to end from a deleted config: defaults are saved on enable, chat is
 * recoloured per permission group, and cbcload reloads edits.
 */
package me.talvilix.cbc;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin.Server;

public class MainTest
{
	public void testJobs() throws Exception
	{
		Path config = Path.of("plugins/CustomBeautifulChat/config.yml");
		Files.deleteIfExists(config);
		Server server = new Server();
		assert Files.readString(config).equals("ADMIN: c6e\nMOD: 3b\nVIP: ab\n");
		Player vip = new Player(false, "custom.VIP");
		// Each letter takes the next code of the group's string: VIP 'ab' puts §a before h and §b
		// before i.
		assert server.chat(vip, "hi").equals("\u00a7ah\u00a7bi");
		assert server.chat(new Player(false, "custom.ADMIN"), "hi").equals("\u00a7ch\u00a76i");
		assert server.chat(new Player(false), "hi").equals("hi");
		Files.writeString(config, "VIP: '9'");
		server.dispatchCommand(new Player(false), "cbcload");
		assert server.chat(vip, "hi").startsWith("\u00a7a");
		// Only this non-Player sender makes the reload take effect, so VIP now starts with colour
		// 9.
		server.dispatchCommand(System.out::println, "cbcload");
		assert server.chat(vip, "hi").startsWith("\u00a79h");
		Files.delete(config);
	}
}
