// Stand-in for ModernElements' FormulaRegistry: item and fluid formulas by id, kept and handed out as copies.
package dev.fenrerio.arrow.modernelements.registries;

import dev.fenrerio.arrow.modernelements.api.registries.IFormulaRegistry;
import dev.fenrerio.arrow.modernelements.data.Formula;
import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class FormulaRegistry implements IFormulaRegistry {
	private final Map<ResourceLocation, Formula> items = new LinkedHashMap<>(), fluids = new LinkedHashMap<>();
	public void register(ResourceLocation id, Formula formula) { items.put(id, formula.copy()); }
	public void registerFluid(ResourceLocation id, Formula formula) { fluids.put(id, formula.copy()); }
	public Formula get(ResourceLocation id) { return copy(items.get(id)); }
	public Formula getFluid(ResourceLocation id) { return copy(fluids.get(id)); }
	public Map<ResourceLocation, Formula> getChemicalMap() { return copies(items); }
	public Map<ResourceLocation, Formula> getFluidChemicalMap() { return copies(fluids); }
	private static Formula copy(Formula f) { return f == null ? Formula.empty() : f.copy(); }

	private static Map<ResourceLocation, Formula> copies(Map<ResourceLocation, Formula> map) {
		Map<ResourceLocation, Formula> out = new LinkedHashMap<>();
		map.forEach((k, v) -> out.put(k, v.copy()));
		return out;
	}
}
