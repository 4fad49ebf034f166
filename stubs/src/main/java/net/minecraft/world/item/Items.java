// Stand-in for Minecraft's Items: vanilla items.
package net.minecraft.world.item;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
public class Items {
	static { net.minecraft.server.Bootstrap.bootStrap(); }
	/**
	 * Only air is defined here.
	 */
	public static final Item AIR = BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace("air"));
}
