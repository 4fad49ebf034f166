// Stand-in for Minecraft's BlockEntity: block data, NBT save/load.
package net.minecraft.world.level.block.entity;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
public abstract class BlockEntity {
	private final BlockEntityType<?> type;
	protected Level level;
	protected final BlockPos worldPosition;
	protected boolean remove;
	private BlockState blockState;
	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; worldPosition = pos; blockState = state; }
	public BlockEntityType<?> getType() { return type; }
	public Level getLevel() { return level; }
	public void setLevel(Level level) { this.level = level; }
	public BlockPos getBlockPos() { return worldPosition; }
	public BlockState getBlockState() { return blockState; }
	public void setBlockState(BlockState state) { blockState = state; }
	/**
	 * Minecraft also updates comparator output around non-air blocks here.
	 */
	public void setChanged() { if (level != null) level.blockEntityChanged(worldPosition); }
	public boolean isRemoved() { return remove; }
	public void setRemoved() { remove = true; }
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {}
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {}
	public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) { CompoundTag t = new CompoundTag(); saveAdditional(t, registries); return t; }
	public final void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) { loadAdditional(tag, registries); }
	public AABB getRenderBoundingBox() { return new AABB(worldPosition); }
}
