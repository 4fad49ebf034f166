// Stand-in for ModernElements' FormulaProvider: writes item formulas to the first path provider, fluid ones to the second.
package dev.fenrerio.arrow.modernelements.libs;

import com.mojang.serialization.JsonOps;
import dev.fenrerio.arrow.modernelements.ModernElements;
import dev.fenrerio.arrow.modernelements.data.Formula;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;

public class FormulaProvider implements DataProvider {
	private final PackOutput.PathProvider items, fluids;

	public FormulaProvider(PackOutput.PathProvider items, PackOutput.PathProvider fluids) {
		this.items = items;
		this.fluids = fluids;
	}

	@Override
	public CompletableFuture<?> run(CachedOutput out) {
		var registry = ModernElements.getInstance().getFormulaRegistry();
		return CompletableFuture.allOf(Stream.concat(save(out, registry.getChemicalMap(), items), save(out, registry.getFluidChemicalMap(), fluids)).toArray(CompletableFuture[]::new));
	}

	private static Stream<CompletableFuture<?>> save(CachedOutput out, Map<ResourceLocation, Formula> map, PackOutput.PathProvider path) {
		return map.entrySet().stream().map(e -> DataProvider.saveStable(out, Formula.CODEC.encodeStart(JsonOps.INSTANCE, e.getValue()).getOrThrow(), path.json(e.getKey())));
	}

	@Override
	public String getName() { return "Formulas"; }
}
