// Stand-in for Minecraft's Blocks: vanilla blocks.
package net.minecraft.world.level.block;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
public class Blocks {
	static { net.minecraft.server.Bootstrap.bootStrap(); }
	/**
	 * Only these six blocks are defined here.
	 */
	public static final Block AIR = get("air"), STONE = get("stone"), DIRT = get("dirt"), SAND = get("sand"), GLASS = get("glass"), COBBLESTONE = get("cobblestone");
	private static Block get(String id) { return BuiltInRegistries.BLOCK.get(ResourceLocation.withDefaultNamespace(id)); }
}
