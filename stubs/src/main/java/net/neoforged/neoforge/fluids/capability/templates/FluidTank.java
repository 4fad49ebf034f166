// Stand-in for NeoForge's FluidTank: one tank with a capacity and a validator; fill/drain simulate or execute; NBT round trip.
package net.neoforged.neoforge.fluids.capability.templates;

import java.util.function.Predicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.IFluidTank;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

/**
 * One tank holding at most capacity of a single fluid kind: fill accepts only a valid fluid
 * matching what is held, clamped to the free room, and drain returns a copy of up to the asked
 * amount; either acts only when the action is EXECUTE.
 */
public class FluidTank implements IFluidHandler, IFluidTank {
	protected Predicate<FluidStack> validator;
	protected FluidStack fluid = FluidStack.EMPTY;
	protected int capacity;
	public FluidTank(int capacity) { this(capacity, e -> true); }

	public FluidTank(int capacity, Predicate<FluidStack> validator) {
		this.capacity = capacity;
		this.validator = validator;
	}

	public boolean isFluidValid(FluidStack stack) { return validator.test(stack); }
	public int getCapacity() { return capacity; }
	public FluidStack getFluid() { return fluid; }
	public int getFluidAmount() { return fluid.getAmount(); }

	public FluidTank readFromNBT(HolderLookup.Provider lookupProvider, CompoundTag nbt) {
		fluid = FluidStack.parseOptional(lookupProvider, nbt.getCompound("Fluid"));
		return this;
	}

	public CompoundTag writeToNBT(HolderLookup.Provider lookupProvider, CompoundTag nbt) {
		if (!fluid.isEmpty()) nbt.put("Fluid", fluid.save(lookupProvider));
		return nbt;
	}

	public int getTanks() { return 1; }
	public FluidStack getFluidInTank(int tank) { return getFluid(); }
	public int getTankCapacity(int tank) { return getCapacity(); }
	public boolean isFluidValid(int tank, FluidStack stack) { return isFluidValid(stack); }

	public int fill(FluidStack resource, FluidAction action) {
		if (resource.isEmpty() || !isFluidValid(resource)) return 0;
		if (!fluid.isEmpty() && !FluidStack.isSameFluidSameComponents(fluid, resource)) return 0;
		int filled = Math.max(0, Math.min(capacity - fluid.getAmount(), resource.getAmount()));
		if (action.execute() && filled > 0) {
			if (fluid.isEmpty()) fluid = resource.copyWithAmount(filled);
			else fluid.grow(filled);
			onContentsChanged();
		}
		return filled;
	}

	public FluidStack drain(FluidStack resource, FluidAction action) {
		if (resource.isEmpty() || !FluidStack.isSameFluidSameComponents(resource, fluid)) return FluidStack.EMPTY;
		return drain(resource.getAmount(), action);
	}

	public FluidStack drain(int maxDrain, FluidAction action) {
		int drained = Math.min(fluid.getAmount(), maxDrain);
		FluidStack stack = fluid.copyWithAmount(drained);
		if (action.execute() && drained > 0) {
			fluid.shrink(drained);
			if (fluid.isEmpty()) fluid = FluidStack.EMPTY;
			onContentsChanged();
		}
		return stack;
	}

	protected void onContentsChanged() {
	}

	public void setFluid(FluidStack stack) { this.fluid = stack; }
	public boolean isEmpty() { return fluid.isEmpty(); }
}
