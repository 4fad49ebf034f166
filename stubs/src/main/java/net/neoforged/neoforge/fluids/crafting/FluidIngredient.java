// Stand-in for NeoForge's FluidIngredient: matches any of a set of fluids; JSON {"fluid": id}.
package net.neoforged.neoforge.fluids.crafting;

import com.mojang.serialization.MapCodec;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

public final class FluidIngredient implements Predicate<FluidStack> {
	/**
	 * Reads and writes only the single-fluid form; NeoForge's ingredient codec also accepts tags
	 * and lists.
	 */
	public static final MapCodec<FluidIngredient> MAP_CODEC_NONEMPTY =
			FluidStack.FLUID_NON_EMPTY_CODEC.fieldOf("fluid").xmap(FluidIngredient::single, i -> i.fluids.getFirst());

	private final List<Fluid> fluids;
	private FluidIngredient(List<Fluid> fluids) { this.fluids = List.copyOf(fluids); }
	public static FluidIngredient of(Fluid... fluids) { return new FluidIngredient(Arrays.asList(fluids)); }
	public static FluidIngredient single(Fluid fluid) { return of(fluid); }
	public boolean test(FluidStack stack) { return !stack.isEmpty() && fluids.contains(stack.getFluid()); }
	public FluidStack[] getStacks() { return fluids.stream().map(f -> new FluidStack(f, 1000)).toArray(FluidStack[]::new); }
	public boolean equals(Object o) { return o instanceof FluidIngredient other && fluids.equals(other.fluids); }
	public int hashCode() { return fluids.hashCode(); }
}
