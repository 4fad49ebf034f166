// Stand-in for NeoForge's BlockCapability: a named capability whose lookup asks the providers registered for the block at a position.
package net.neoforged.neoforge.capabilities;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public final class BlockCapability<T, C> {
	private final ResourceLocation name;
	final Map<Block, List<IBlockCapabilityProvider<T, C>>> providers = new HashMap<>();

	private BlockCapability(ResourceLocation name, Class<T> typeClass) {
		this.name = name;
	}

	/**
	 * Each call makes a new capability with its own provider map, and the type and context classes
	 * are dropped; NeoForge returns the capability already created under that name.
	 */
	public static <T, C> BlockCapability<T, C> create(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
		return new BlockCapability<>(name, typeClass);
	}

	public static <T> BlockCapability<T, @Nullable Direction> createSided(ResourceLocation name, Class<T> typeClass) {
		return new BlockCapability<>(name, typeClass);
	}

	public ResourceLocation name() { return name; }

	@Nullable
	public T getCapability(Level level, BlockPos pos, @Nullable BlockState state, @Nullable BlockEntity blockEntity, C context) {
		if (state == null) state = level.getBlockState(pos);
		if (blockEntity == null) blockEntity = level.getBlockEntity(pos);
		for (IBlockCapabilityProvider<T, C> provider : providers.getOrDefault(state.getBlock(), List.of())) {
			T found = provider.getCapability(level, pos, state, blockEntity, context);
			if (found != null) return found;
		}
		return null;
	}
}
