// Stand-in for NeoForge's ItemStackHandler: a list of item slots with stacking limits, insert/extract rules and NBT.
package net.neoforged.neoforge.items;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
	protected NonNullList<ItemStack> stacks;
	public ItemStackHandler(int size) { stacks = NonNullList.withSize(size, ItemStack.EMPTY); }

	public void setStackInSlot(int slot, ItemStack stack) {
		stacks.set(slot, stack);
		onContentsChanged(slot);
	}

	public int getSlots() { return stacks.size(); }
	public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }

	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		if (stack.isEmpty()) return ItemStack.EMPTY;
		if (!isItemValid(slot, stack)) return stack;
		ItemStack existing = stacks.get(slot);
		int limit = getStackLimit(slot, stack);
		if (!existing.isEmpty()) {
			if (!ItemStack.isSameItemSameComponents(stack, existing)) return stack;
			limit -= existing.getCount();
		}
		if (limit <= 0) return stack;
		int moved = Math.min(limit, stack.getCount());
		if (!simulate) {
			if (existing.isEmpty()) stacks.set(slot, stack.copyWithCount(moved));
			else existing.grow(moved);
			onContentsChanged(slot);
		}
		return moved < stack.getCount() ? stack.copyWithCount(stack.getCount() - moved) : ItemStack.EMPTY;
	}

	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		ItemStack existing = stacks.get(slot);
		if (amount <= 0 || existing.isEmpty()) return ItemStack.EMPTY;
		int taken = Math.min(amount, Math.min(existing.getCount(), existing.getMaxStackSize()));
		if (!simulate) {
			stacks.set(slot, taken == existing.getCount() ? ItemStack.EMPTY : existing.copyWithCount(existing.getCount() - taken));
			onContentsChanged(slot);
		}
		return existing.copyWithCount(taken);
	}

	public int getSlotLimit(int slot) { return 99; }
	protected int getStackLimit(int slot, ItemStack stack) { return Math.min(getSlotLimit(slot), stack.getMaxStackSize()); }
	public boolean isItemValid(int slot, ItemStack stack) { return true; }

	/**
	 * Saves only the item id and count, so data components are lost; NeoForge saves each whole
	 * stack.
	 */
	public CompoundTag serializeNBT(HolderLookup.Provider provider) {
		ListTag items = new ListTag();
		for (int i = 0; i < stacks.size(); i++) {
			if (stacks.get(i).isEmpty()) continue;
			CompoundTag item = new CompoundTag();
			item.putInt("Slot", i);
			item.putString("id", BuiltInRegistries.ITEM.getKey(stacks.get(i).getItem()).toString());
			item.putInt("count", stacks.get(i).getCount());
			items.add(item);
		}
		CompoundTag nbt = new CompoundTag();
		nbt.put("Items", items);
		nbt.putInt("Size", stacks.size());
		return nbt;
	}

	/**
	 * Reads only the id and count and calls no onLoad hook, unlike NeoForge.
	 */
	public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
		stacks = NonNullList.withSize(nbt.contains("Size", Tag.TAG_INT) ? nbt.getInt("Size") : stacks.size(), ItemStack.EMPTY);
		ListTag items = nbt.getList("Items", Tag.TAG_COMPOUND);
		for (int i = 0; i < items.size(); i++) {
			CompoundTag item = items.getCompound(i);
			int slot = item.getInt("Slot");
			if (slot >= 0 && slot < stacks.size())
				stacks.set(slot, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(item.getString("id"))), item.getInt("count")));
		}
	}

	protected void onContentsChanged(int slot) {
	}
}
