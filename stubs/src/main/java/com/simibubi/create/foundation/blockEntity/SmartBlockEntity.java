// Stand-in for Create's SmartBlockEntity: behaviour-based block entity.
package com.simibubi.create.foundation.blockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
public abstract class SmartBlockEntity extends BlockEntity {
	private List<BlockEntityBehaviour> behaviours = new ArrayList<>();
	public SmartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); addBehaviours(behaviours); }
	public abstract void addBehaviours(List<BlockEntityBehaviour> behaviours);
	public void tick() { behaviours.forEach(BlockEntityBehaviour::tick); }
	/**
	 * Only marks the entity changed, unlike Create, which also sends a block update to clients.
	 */
	public void sendData() { setChanged(); }
	protected void write(CompoundTag tag, HolderLookup.Provider r, boolean cp) { behaviours.forEach(b -> b.write(tag, r, cp)); }
	protected void read(CompoundTag tag, HolderLookup.Provider r, boolean cp) { behaviours.forEach(b -> b.read(tag, r, cp)); }
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider r) { write(tag, r, false); }
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider r) { read(tag, r, false); }
}
