// Bukkit server API stand-in: 36 slots; an empty one holds null.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];

	public ItemStack[] getContents() { return contents.clone(); }
	public void setItem(int index, ItemStack item) { contents[index] = item; }
	public int firstEmpty() { return Arrays.asList(contents).indexOf(null); }
}
