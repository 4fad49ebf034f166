// Stand-in for Registrate's BlockEntry: registered block.
package com.tterrag.registrate.util.entry;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
public class BlockEntry<T extends Block> extends RegistryEntry<Block, T> implements ItemLike {
	public BlockEntry(ResourceLocation id, Supplier<T> value) { super(id, value); }
	public Item asItem() { return get().asItem(); }
	public ItemStack asStack() { return new ItemStack(get()); }
}
