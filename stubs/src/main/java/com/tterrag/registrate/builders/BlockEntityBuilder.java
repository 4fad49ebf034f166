// Stand-in for Registrate's BlockEntityBuilder: block entity type builder.
package com.tterrag.registrate.builders;
import com.simibubi.create.foundation.data.CreateRegistrate;
import com.tterrag.registrate.util.entry.RegistryEntry;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
public class BlockEntityBuilder<T extends BlockEntity, P> {
	public interface BlockEntityFactory<T extends BlockEntity> { T create(BlockEntityType<T> type, BlockPos pos, BlockState state); }
	private CreateRegistrate owner;
	private String name;
	private BlockEntityFactory<T> f;
	private List<Supplier<? extends Block>> blocks = new ArrayList<>();
	private List<Consumer<? super BlockEntityType<T>>> cbs = new ArrayList<>();
	private BlockEntityType<T> value;
	public BlockEntityBuilder(CreateRegistrate owner, P parent, String name, BlockEntityFactory<T> f) {
		this.owner = owner; this.name = name; this.f = f;
	}
	@SafeVarargs
	public final BlockEntityBuilder<T, P> validBlocks(Supplier<? extends Block>... blocks) { this.blocks.addAll(List.of(blocks)); return this; }
	public BlockEntityBuilder<T, P> onRegister(Consumer<? super BlockEntityType<T>> cb) { cbs.add(cb); return this; }
	public RegistryEntry<BlockEntityType<?>, BlockEntityType<T>> register() {
		owner.add(Registries.BLOCK_ENTITY_TYPE, name, () -> BlockEntityType.Builder.<T>of((pos, state) -> f.create(value, pos, state),
				blocks.stream().map(Supplier::get).toArray(Block[]::new)).build(null), v -> {
			value = (BlockEntityType<T>) v;
			cbs.forEach(c -> c.accept(value));
		});
		return new RegistryEntry<>(owner.id(name), () -> value);
	}
}
