// Stand-in for Create's SmartFluidTankBehaviour: tanks with bans.
package com.simibubi.create.foundation.blockEntity.behaviour.fluid;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.*;
import com.simibubi.create.foundation.fluid.CombinedTankWrapper;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.*;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
public class SmartFluidTankBehaviour extends BlockEntityBehaviour {
	public static final BehaviourType<SmartFluidTankBehaviour> INPUT = new BehaviourType<>("Input"), OUTPUT = new BehaviourType<>("Output");
	private BehaviourType<SmartFluidTankBehaviour> type;
	/**
	 * Plain NeoForge tanks stand in for Create's tank segments, so there is no smoothed fluid
	 * level for rendering.
	 */
	protected FluidTank[] tanks;
	protected IFluidHandler capability;
	protected boolean insertionAllowed = true, extractionAllowed = true;
	public SmartFluidTankBehaviour(BehaviourType<SmartFluidTankBehaviour> type, SmartBlockEntity be, int tanks, int cap, boolean variety) {
		super(be);
		this.type = type;
		this.tanks = new FluidTank[tanks];
		for (int i = 0; i < tanks; i++) this.tanks[i] = new FluidTank(cap) {
			protected void onContentsChanged() { blockEntity.setChanged(); }
		};
		CombinedTankWrapper handler = new CombinedTankWrapper(this.tanks) {
			public int fill(FluidStack res, FluidAction action) { return insertionAllowed ? super.fill(res, action) : 0; }
			public FluidStack drain(FluidStack res, FluidAction action) { return extractionAllowed ? super.drain(res, action) : FluidStack.EMPTY; }
			public FluidStack drain(int maxDrain, FluidAction action) { return extractionAllowed ? super.drain(maxDrain, action) : FluidStack.EMPTY; }
		};
		capability = variety ? handler.enforceVariety() : handler;
	}
	public BehaviourType<?> getType() { return type; }
	public FluidTank getPrimaryHandler() { return tanks[0]; }
	public IFluidHandler getCapability() { return capability; }
	public SmartFluidTankBehaviour allowInsertion() { insertionAllowed = true; return this; }
	public SmartFluidTankBehaviour forbidInsertion() { insertionAllowed = false; return this; }
	public SmartFluidTankBehaviour forbidExtraction() { extractionAllowed = false; return this; }
	public void write(CompoundTag nbt, HolderLookup.Provider r, boolean cp) {
		ListTag list = new ListTag();
		for (FluidTank t : tanks) list.add(t.writeToNBT(r, new CompoundTag()));
		nbt.put(type.getName() + "Tanks", list);
	}
	public void read(CompoundTag nbt, HolderLookup.Provider r, boolean cp) {
		ListTag list = nbt.getList(type.getName() + "Tanks", Tag.TAG_COMPOUND);
		for (int i = 0; i < tanks.length && i < list.size(); i++) {
			if (list.getCompound(i).contains("Fluid")) tanks[i].readFromNBT(r, list.getCompound(i));
			else tanks[i].setFluid(FluidStack.EMPTY);
		}
	}
}
