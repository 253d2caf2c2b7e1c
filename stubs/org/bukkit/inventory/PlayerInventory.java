// Stand-in for the Bukkit server API: what a player holds; it has room for everything.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class PlayerInventory {
	private final Player owner;
	private final List<ItemStack> items = new ArrayList<ItemStack>();

	public PlayerInventory(Player owner) {
		this.owner = owner;
	}

	public void addItem(ItemStack... stacks) {
		for (ItemStack stack : stacks) {
			items.add(stack);
			owner.getServer().out.println("[" + owner.getName() + " got " + stack.getAmount() + " " + stack.getType() + "]");
		}
	}
}
