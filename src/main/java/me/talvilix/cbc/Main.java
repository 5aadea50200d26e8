/*
 * On enable, the plugin sets itself as the shared instance, registers the chat listener and the
 * cbcload executor, and writes the default config. It then loads every top-level config key into
 * the static permissions map that Events and Commands read.
 */
package me.talvilix.cbc;

import java.util.HashMap;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	static Main instance;
	static HashMap<String, String> permissions = new HashMap<String, String>();

	@Override
	public void onEnable()
	{
		instance = this;
		System.out.println("CustomBeautifulChat Enabled");
		getServer().getPluginManager().registerEvents(new Events(), this);
		getServer().getPluginCommand("cbcload").setExecutor(new Commands());
		//config
		getConfig().options().copyDefaults(true);
		saveConfig();

		permissions.clear();
		for(String key : getConfig().getKeys(false))
		{
			permissions.put(key, getConfig().getString(key));
			System.out.println(key + " : " + getConfig().getString(key));
		}
	}

	@Override
	public void onDisable()
	{
		System.out.println("CustomBeautifulChat Disabled");
	}	
}
