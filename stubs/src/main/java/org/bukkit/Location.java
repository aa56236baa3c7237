// Stand-in for the Bukkit server API: a place in the world, which this server has none of.
package org.bukkit;

/**
 * Holds no world or coordinates, unlike Bukkit's Location.
 */
public class Location {
}
