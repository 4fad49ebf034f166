// Stand-in for Minecraft's BlockEntityType: block entity factory.
package net.minecraft.world.level.block.entity;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
public class BlockEntityType<T extends BlockEntity> {
	private final BlockEntitySupplier<? extends T> factory;
	private final Set<Block> blocks;
	BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> blocks) { this.factory = factory; this.blocks = blocks; }
	public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }
	public boolean isValid(BlockState state) { return blocks.contains(state.getBlock()); }
	public interface BlockEntitySupplier<T extends BlockEntity> {
		T create(BlockPos pos, BlockState state);
	}
	public record Builder<T extends BlockEntity>(BlockEntitySupplier<? extends T> factory, Set<Block> blocks) {
		public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... blocks) { return new Builder<>(factory, Set.of(blocks)); }
		/**
		 * The data type argument is dropped in this stub; Minecraft's builder passes it on to the
		 * type it builds.
		 */
		public BlockEntityType<T> build(Object dataType) { return new BlockEntityType<>(factory, blocks); }
	}
}
