// Stand-in for the Bukkit server API: a chest inventory with a title.
package org.bukkit.inventory;

public class Inventory {

	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title){
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getTitle(){
		return title;
	}

	public ItemStack getItem(int index){
		return items[index];
	}

	public void setItem(int index, ItemStack item){
		items[index] = item;
	}

	/** The title, then a line for each filled slot. */
	public String toString(){
		StringBuilder text = new StringBuilder(title);
		for(int i = 0; i < items.length; i++){
			if(items[i] != null){
				text.append("\n  ").append(i).append(": ").append(items[i]);
			}
		}
		return text.toString();
	}

}
