// Stand-in for Minecraft's Fluids: vanilla fluids.
package net.minecraft.world.level.material;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
public class Fluids {
	static { net.minecraft.server.Bootstrap.bootStrap(); }
	public static final Fluid EMPTY = get("empty");
	public static final FlowingFluid WATER = get("water"), FLOWING_WATER = get("flowing_water"), LAVA = get("lava"), FLOWING_LAVA = get("flowing_lava");
	@SuppressWarnings("unchecked")
	private static <F extends Fluid> F get(String id) { return (F) BuiltInRegistries.FLUID.get(ResourceLocation.withDefaultNamespace(id)); }
}
