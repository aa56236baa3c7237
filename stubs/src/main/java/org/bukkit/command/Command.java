// Stand-in for the Bukkit server API: a command that senders can type.
package org.bukkit.command;

/**
 * Holds no name, usage or permission, unlike Bukkit's Command.
 */
public class Command {
}
