// Stand-in for NeoForge's ItemHandlerHelper: stacked insertion (top up matching slots, then empty ones) and stack comparison.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

/**
 * Inserts a stack into a handler: slot by slot, or, if stackable, first onto matching slots, then
 * into empty ones.
 */
public class ItemHandlerHelper {
	public static ItemStack insertItem(IItemHandler dest, ItemStack stack, boolean simulate) {
		if (dest == null || stack.isEmpty()) return stack;
		for (int i = 0; i < dest.getSlots() && !stack.isEmpty(); i++) stack = dest.insertItem(i, stack, simulate);
		return stack;
	}

	public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
		return !a.isEmpty() && ItemStack.isSameItemSameComponents(a, b) && a.getMaxStackSize() > 1;
	}

	public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate) {
		if (inventory == null || stack.isEmpty()) return stack;
		if (stack.getMaxStackSize() <= 1) return insertItem(inventory, stack, simulate);
		for (int i = 0; i < inventory.getSlots() && !stack.isEmpty(); i++)
			if (canItemStacksStack(inventory.getStackInSlot(i), stack)) stack = inventory.insertItem(i, stack, simulate);
		for (int i = 0; i < inventory.getSlots() && !stack.isEmpty(); i++)
			if (inventory.getStackInSlot(i).isEmpty()) stack = inventory.insertItem(i, stack, simulate);
		return stack;
	}
}
