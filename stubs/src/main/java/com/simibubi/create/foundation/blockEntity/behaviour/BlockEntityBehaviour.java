// Stand-in for Create's BlockEntityBehaviour: block entity part.
package com.simibubi.create.foundation.blockEntity.behaviour;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
public abstract class BlockEntityBehaviour {
	public SmartBlockEntity blockEntity;
	public BlockEntityBehaviour(SmartBlockEntity be) { blockEntity = be; }
	public abstract BehaviourType<?> getType();
	public void tick() {}
	public void write(CompoundTag nbt, HolderLookup.Provider r, boolean cp) {}
	public void read(CompoundTag nbt, HolderLookup.Provider r, boolean cp) {}
}
