// Stand-in for Create's AllItems: Create item entries.
package com.simibubi.create;
import com.tterrag.registrate.util.entry.ItemEntry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
public class AllItems {
	public static final ItemEntry<Item> BLAZE_CAKE = entry("blaze_cake"), PRECISION_MECHANISM = entry("precision_mechanism");
	/**
	 * Only looks up; Create's entries register the items.
	 */
	static ItemEntry<Item> entry(String name) { return new ItemEntry<>(Create.asResource(name), () -> BuiltInRegistries.ITEM.get(Create.asResource(name))); }
}
