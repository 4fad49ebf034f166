// Stand-in for Create's SmartInventory: inventory with bans.
package com.simibubi.create.foundation.item;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
public class SmartInventory extends ItemStackHandler {
	private SmartBlockEntity blockEntity;
	private int stackSize;
	private boolean anySize;
	protected boolean insertionAllowed = true, extractionAllowed = true;
	public SmartInventory(int slots, SmartBlockEntity be, int stackSize, boolean anySize) {
		super(slots);
		blockEntity = be;
		this.stackSize = stackSize;
		this.anySize = anySize;
	}
	public SmartInventory allowInsertion() { insertionAllowed = true; return this; }
	public SmartInventory forbidInsertion() { insertionAllowed = false; return this; }
	public SmartInventory allowExtraction() { extractionAllowed = true; return this; }
	public SmartInventory forbidExtraction() { extractionAllowed = false; return this; }
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return insertionAllowed ? super.insertItem(slot, stack, simulate) : stack; }
	public ItemStack extractItem(int slot, int amount, boolean simulate) { return extractionAllowed ? super.extractItem(slot, amount, simulate) : ItemStack.EMPTY; }
	public boolean isEmpty() { for (int i = 0; i < getSlots(); i++) if (!getStackInSlot(i).isEmpty()) return false; return true; }
	public int getSlotLimit(int slot) { return stackSize; }
	protected int getStackLimit(int slot, ItemStack stack) { return anySize ? stackSize : Math.min(stackSize, stack.getMaxStackSize()); }
	protected void onContentsChanged(int slot) { blockEntity.setChanged(); }
}
