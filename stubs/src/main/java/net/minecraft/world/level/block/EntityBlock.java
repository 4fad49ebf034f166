// Stand-in for Minecraft's EntityBlock: block with block entity and ticker.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
public interface EntityBlock {
	BlockEntity newBlockEntity(BlockPos pos, BlockState state);
	default <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) { return null; }
}
