// Stand-in for Registrate's BlockBuilder: block builder.
package com.tterrag.registrate.builders;
import com.simibubi.create.foundation.data.CreateRegistrate;
import com.tterrag.registrate.providers.*;
import com.tterrag.registrate.util.entry.BlockEntry;
import java.util.*;
import java.util.function.*;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
public class BlockBuilder<T extends Block, P> {
	private CreateRegistrate owner;
	private String name;
	private Function<BlockBehaviour.Properties, T> f;
	private Supplier<BlockBehaviour.Properties> props = BlockBehaviour.Properties::of;
	private BiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> blockstate;
	private List<Consumer<? super T>> cbs = new ArrayList<>();
	private ItemBuilder<BlockItem, BlockBuilder<T, P>> item;
	private T value;
	/**
	 * Drops the parent, which Registrate keeps so that build() can return it.
	 */
	public BlockBuilder(CreateRegistrate owner, P parent, String name, Function<BlockBehaviour.Properties, T> f) { this.owner = owner; this.name = name; this.f = f; }
	public BlockBuilder<T, P> initialProperties(Supplier<? extends Block> block) { props = () -> BlockBehaviour.Properties.ofFullCopy(block.get()); return this; }
	public BlockBuilder<T, P> properties(UnaryOperator<BlockBehaviour.Properties> func) {
		Supplier<BlockBehaviour.Properties> before = props;
		props = () -> func.apply(before.get());
		return this;
	}
	public BlockBuilder<T, P> blockstate(BiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> cons) { blockstate = cons; return this; }
	public ItemBuilder<BlockItem, BlockBuilder<T, P>> item() { return item = new ItemBuilder<>(this); }
	public BlockBuilder<T, P> onRegister(Consumer<? super T> cb) { cbs.add(cb); return this; }
	public <R> R transform(Function<BlockBuilder<T, P>, R> func) { return func.apply(this); }
	@SafeVarargs
	public final BlockBuilder<T, P> tag(TagKey<Block>... tags) {
		for (TagKey<Block> t : tags) owner.blockTags.computeIfAbsent(t.location(), k -> new TreeSet<>()).add(owner.id(name).toString());
		return this;
	}
	/**
	 * Ignores the layer, so the block keeps its default render type in this stub, whereas
	 * Registrate applies the layer on the client.
	 */
	public BlockBuilder<T, P> addLayer(Supplier<Supplier<RenderType>> layer) { return this; }
	public BlockEntry<T> register() {
		BlockEntry<T> entry = new BlockEntry<>(owner.id(name), () -> value);
		owner.add(Registries.BLOCK, name, () -> f.apply(props.get()), v -> {
			value = (T) v;
			owner.lang.put(value.getDescriptionId(), CreateRegistrate.toEnglishName(name));
			cbs.forEach(c -> c.accept(value));
		});
		// With no blockstate() call, this stub generates nothing, whereas Registrate falls back to
		// a simple single-model blockstate.
		if (blockstate != null) owner.blockstateGens.add(p -> blockstate.accept(new DataGenContext<>(entry, name), p));
		if (item == null) return entry;
		BlockItem[] made = new BlockItem[1];
		owner.add(Registries.ITEM, name, () -> new BlockItem(value, new Item.Properties()), v -> made[0] = (BlockItem) v);
		if (item.model != null) owner.itemModelGens.add(p -> item.model.accept(new DataGenContext<>(() -> made[0], name), p));
		return entry;
	}
}
