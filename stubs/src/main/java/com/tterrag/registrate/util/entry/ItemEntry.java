// Stand-in for Registrate's ItemEntry: registered item.
package com.tterrag.registrate.util.entry;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
public class ItemEntry<T extends Item> extends RegistryEntry<Item, T> implements ItemLike {
	public ItemEntry(ResourceLocation id, Supplier<T> value) { super(id, value); }
	public Item asItem() { return get(); }
}
