// Stand-in for the Bukkit server API: an item's display name and lore.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Objects;

public class ItemMeta {

	private String displayName;
	private List<String> lore;

	public void setDisplayName(String name){
		displayName = name;
	}

	public void setLore(List<String> lore){
		this.lore = lore;
	}

	/**
	 * Compares only the name and lore; Bukkit also compares enchantments and flags.
	 */
	public boolean equals(Object other){
		return other instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta)other).displayName) && Objects.equals(lore, ((ItemMeta)other).lore);
	}

	public int hashCode(){
		return Objects.hash(displayName, lore);
	}

	public String toString(){
		return "\"" + displayName + "\"" + (lore == null ? "" : " " + lore);
	}

}
