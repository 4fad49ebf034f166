// Stand-in for ModernElements' IFormulaRegistry: formulas of items and fluids by id (get never returns null).
package dev.fenrerio.arrow.modernelements.api.registries;

import dev.fenrerio.arrow.modernelements.data.Formula;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;

public interface IFormulaRegistry {
	void register(ResourceLocation id, Formula formula);
	void registerFluid(ResourceLocation id, Formula formula);
	Formula get(ResourceLocation id);
	Formula getFluid(ResourceLocation id);
	Map<ResourceLocation, Formula> getChemicalMap();
	Map<ResourceLocation, Formula> getFluidChemicalMap();
	default void register(String id, Formula formula) { register(ResourceLocation.parse(id), formula); }
	default void register(Item item, Formula formula) { register(BuiltInRegistries.ITEM.getKey(item), formula); }
	default void registerFluid(String id, Formula formula) { registerFluid(ResourceLocation.parse(id), formula); }
	default Formula get(String id) { return get(ResourceLocation.parse(id)); }
	default Formula get(Item item) { return get(BuiltInRegistries.ITEM.getKey(item)); }

	// Leaves out the components already in visited.
	default Formula get(ResourceLocation id, Set<ResourceLocation> visited) {
		Formula f = get(id);
		if (!f.isEmpty()) f.getComponents().removeIf(c -> visited.contains(c.getChemicalItemID()));
		return f.isEmpty() ? Formula.empty() : f;
	}

	default Formula getFluid(Fluid fluid) { return getFluid(BuiltInRegistries.FLUID.getKey(fluid)); }
	default boolean hasItemFormula(String id) { return !get(id).isEmpty(); }
}
