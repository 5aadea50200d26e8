// Stand-in for the Bukkit API and server; main is the example.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs a plugin without a real server: the Server constructor reads plugin.yml from the classpath,
 * registers a Command per listed name, creates the main class reflectively, gives it the server
 * and config path, and calls onEnable. Config is loaded lazily from YAML and written back by
 * saveConfig, while chat and dispatchCommand drive the plugin's listeners and executors.
 */
public abstract class JavaPlugin
{
	Server server;
	Path configFile;
	Config config;

	public abstract void onEnable();

	public abstract void onDisable();

	public Server getServer()
	{
		return server;
	}

	public Config getConfig()
	{
		// The first call reads the file; later calls return the same map until reloadConfig
		// replaces it.
		if(config == null)
		{
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig()
	{
		// A fresh map is built each time, so keys removed from the file disappear, and a missing
		// file leaves it empty.
		config = new Config();
		try
		{
			if(Files.exists(configFile))
			{
				config.putAll(new Yaml().<Map<String, Object>>load(Files.readString(configFile)));
			}
		}
		catch(IOException exception)
		{
			throw new UncheckedIOException(exception);
		}
	}

	public void saveConfig()
	{
		try
		{
			// Needs configFile, which the Server constructor sets before onEnable runs.
			Files.createDirectories(configFile.getParent());
			Files.writeString(configFile, new Yaml().dumpAsMap(getConfig()));
		}
		catch(IOException exception)
		{
			throw new UncheckedIOException(exception);
		}
	}

	public static class Config extends LinkedHashMap<String, Object>
	{
		public Config options()
		{
			return this;
		}

		public void copyDefaults(boolean copy)
		{
			if(copy)
			{
				// Only keys absent from the map take the bundled /config.yml value, so values
				// already loaded from disk win.
				new Yaml().<Map<String, Object>>load(JavaPlugin.class.getResourceAsStream("/config.yml")).forEach(this::putIfAbsent);
			}
		}

		public Set<String> getKeys(boolean deep)
		{
			return keySet();
		}

		public String getString(String path)
		{
			// Non-string values are converted with toString, and a missing key yields null.
			return Objects.toString(get(path), null);
		}
	}

	public static class Server
	{
		public final JavaPlugin plugin;
		Map<String, Command> commands = new HashMap<>();
		List<Listener> listeners = new ArrayList<>();

		public Server() throws Exception
		{
			Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
			for(String name : ((Map<String, ?>)description.get("commands")).keySet())
			{
				commands.put(name, new Command(name));
			}
			// Commands exist before onEnable runs, so the plugin can fetch them with
			// getPluginCommand and attach executors.
			plugin = (JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
			plugin.server = this;
			plugin.configFile = Path.of("plugins/" + description.get("name") + "/config.yml");
			plugin.onEnable();
		}

		public Server getPluginManager()
		{
			return this;
		}

		public void registerEvents(Listener listener, JavaPlugin owner)
		{
			listeners.add(listener);
		}

		public Command getPluginCommand(String name)
		{
			return commands.get(name);
		}

		public String chat(Player player, String message) throws Exception
		{
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
			for(Listener listener : listeners)
			{
				// Every public method carrying @EventHandler is invoked with the event, whatever
				// its priority, in registration order of the listeners.
				for(var method : listener.getClass().getMethods())
				{
					if(method.isAnnotationPresent(EventHandler.class))
					{
						method.invoke(listener, event);
					}
				}
			}
			return event.getMessage();
		}

		public void dispatchCommand(CommandSender sender, String name)
		{
			Command command = commands.get(name);
			command.executor.onCommand(sender, command, name, new String[0]);
		}
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		System.out.println(server.chat(new Player(false, "custom.VIP"), "Hello"));
		server.dispatchCommand(System.out::println, "cbcload");
		server.plugin.onDisable();
	}
}
