// Stand-in for the Bukkit API.
package org.bukkit;

public class ChatColor
{
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
	{
		// Only an alt char followed by a code character is replaced; \Q..\E treats it literally.
		// With '&', "&ah" becomes "§ah" and "&zh" is unchanged.
		return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-or])", "\u00a7");
	}
}
