// Stand-in for Minecraft's BlockGetter: block reads.
package net.minecraft.world.level;
import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
public interface BlockGetter {
	BlockEntity getBlockEntity(BlockPos pos);
	BlockState getBlockState(BlockPos pos);
}
