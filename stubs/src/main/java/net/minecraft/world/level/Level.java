// Stand-in for Minecraft's Level: blocks and block entities in maps, with hooks and neighbour updates.
package net.minecraft.world.level;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.util.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.capabilities.*;
public abstract class Level implements LevelAccessor {
	public final boolean isClientSide;
	public final RandomSource random = RandomSource.create();
	protected long gameTime;
	protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
	protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }
	public boolean isClientSide() { return isClientSide; }
	public long getGameTime() { return gameTime; }
	public abstract RecipeManager getRecipeManager();
	public RegistryAccess registryAccess() { return RegistryAccess.fromBuiltIn(); }
	public MinecraftServer getServer() { return null; }
	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = getBlockState(pos);
		if (old == state) return false;
		if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
		boolean moved = (flags & 64) != 0;
		old.onRemove(this, pos, state, moved);
		if (getBlockState(pos) != state) return true;
		BlockEntity be = blockEntities.get(pos);
		if (be != null && (!state.is(old.getBlock()) || !state.hasBlockEntity())) { blockEntities.remove(pos).setRemoved(); be = null; }
		if (be != null) be.setBlockState(state);
		else if ((be = state.newBlockEntity(pos)) != null) { be.setLevel(this); blockEntities.put(pos, be); }
		state.onPlace(this, pos, old, moved);
		if ((flags & 1) != 0) for (Direction d : Direction.values()) getBlockState(pos.relative(d)).handleNeighborChanged(this, pos.relative(d), state.getBlock(), pos, false);
		return true;
	}
	public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), isMoving ? 67 : 3); }
	/**
	 * dropBlock is ignored and nothing drops; Minecraft's destroyBlock drops the block's items
	 * when it is true.
	 */
	public boolean destroyBlock(BlockPos pos, boolean dropBlock) { return !getBlockState(pos).isAir() && removeBlock(pos, false); }
	/**
	 * Empty here; Minecraft marks the chunk at this position as unsaved.
	 */
	public void blockEntityChanged(BlockPos pos) {}
	public <T, C> T getCapability(BlockCapability<T, C> cap, BlockPos pos, C context) { return cap.getCapability(this, pos, null, null, context); }
}
