// Stand-in for the Bukkit server API: the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
	/**
	 * Only one of Bukkit's sounds.
	 */
	BLOCK_NOTE_PLING
}
