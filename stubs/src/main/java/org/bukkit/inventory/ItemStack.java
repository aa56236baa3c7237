// Stand-in for the Bukkit server API: a stack of items, equal to another of the same type, amount, damage and meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final short damage;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount){
		this(type, amount, (short)0);
	}

	public ItemStack(Material type, int amount, short damage){
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	/**
	 * Returns the held meta itself, not a copy as Bukkit does.
	 */
	public ItemMeta getItemMeta(){
		return meta;
	}

	public void setItemMeta(ItemMeta meta){
		this.meta = meta;
	}

	public boolean equals(Object other){
		if(!(other instanceof ItemStack)){
			return false;
		}
		ItemStack item = (ItemStack)other;
		return type == item.type && amount == item.amount && damage == item.damage && meta.equals(item.meta);
	}

	public int hashCode(){
		return Objects.hash(type, amount, damage, meta);
	}

	public String toString(){
		return type + ":" + damage + " " + meta;
	}

}
