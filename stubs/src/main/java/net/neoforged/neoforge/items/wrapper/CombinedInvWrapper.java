// Stand-in for NeoForge's CombinedInvWrapper: joins several item handlers into one run of slots.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

public class CombinedInvWrapper implements IItemHandlerModifiable {
	protected final IItemHandlerModifiable[] itemHandler;
	public CombinedInvWrapper(IItemHandlerModifiable... itemHandler) { this.itemHandler = itemHandler; }

	private int handler(int slot) {
		for (int i = 0; i < itemHandler.length; i++) {
			if (slot < itemHandler[i].getSlots()) return i;
			slot -= itemHandler[i].getSlots();
		}
		// Out-of-range slots throw here; NeoForge maps them to an empty handler, so a read gives
		// an empty stack and an insert hands the stack back.
		throw new IndexOutOfBoundsException("Slot " + slot + " beyond " + getSlots());
	}

	private int local(int slot, int handler) {
		for (int i = 0; i < handler; i++) slot -= itemHandler[i].getSlots();
		return slot;
	}

	public void setStackInSlot(int slot, ItemStack stack) { int h = handler(slot); itemHandler[h].setStackInSlot(local(slot, h), stack); }

	public int getSlots() {
		int n = 0;
		for (IItemHandlerModifiable h : itemHandler) n += h.getSlots();
		return n;
	}

	public ItemStack getStackInSlot(int slot) { int h = handler(slot); return itemHandler[h].getStackInSlot(local(slot, h)); }
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { int h = handler(slot); return itemHandler[h].insertItem(local(slot, h), stack, simulate); }
	public ItemStack extractItem(int slot, int amount, boolean simulate) { int h = handler(slot); return itemHandler[h].extractItem(local(slot, h), amount, simulate); }
	public int getSlotLimit(int slot) { int h = handler(slot); return itemHandler[h].getSlotLimit(local(slot, h)); }
	public boolean isItemValid(int slot, ItemStack stack) { int h = handler(slot); return itemHandler[h].isItemValid(local(slot, h), stack); }
}
