// Stand-in for Registrate's ItemBuilder: block item builder.
package com.tterrag.registrate.builders;
import com.tterrag.registrate.providers.*;
import java.util.function.BiConsumer;
import net.minecraft.world.item.Item;
public class ItemBuilder<T extends Item, P> {
	private P parent;
	BiConsumer<DataGenContext<Item, T>, RegistrateItemModelProvider> model;
	ItemBuilder(P parent) { this.parent = parent; }
	public ItemBuilder<T, P> model(BiConsumer<DataGenContext<Item, T>, RegistrateItemModelProvider> cons) { model = cons; return this; }
	public P build() { return parent; }
}
