// Stand-in for Create's IBE: block entity block with ticker.
package com.simibubi.create.foundation.block;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
public interface IBE<T extends BlockEntity> extends EntityBlock {
	Class<T> getBlockEntityClass();
	BlockEntityType<? extends T> getBlockEntityType();
	default BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return getBlockEntityType().create(pos, state); }
	/**
	 * Returns a ticker for every type that ticks only smart entities, unlike Create, which returns
	 * null unless the block entity class is a SmartBlockEntity.
	 */
	default <S extends BlockEntity> BlockEntityTicker<S> getTicker(Level level, BlockState state, BlockEntityType<S> type) {
		return (lvl, pos, st, be) -> { if (be instanceof SmartBlockEntity sbe) sbe.tick(); };
	}
}
