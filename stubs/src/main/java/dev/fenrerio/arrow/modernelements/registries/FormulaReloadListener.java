// Stand-in for ModernElements' FormulaReloadListener: loads data/<ns>/formulas/{item,fluid,}/<path>.json into the registry.
package dev.fenrerio.arrow.modernelements.registries;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.JsonOps;
import dev.fenrerio.arrow.modernelements.api.registries.IFormulaRegistry;
import dev.fenrerio.arrow.modernelements.data.Formula;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.*;
import net.minecraft.util.profiling.ProfilerFiller;

public class FormulaReloadListener extends SimpleJsonResourceReloadListener {
	private final IFormulaRegistry registry;

	public FormulaReloadListener(IFormulaRegistry registry) {
		super(new Gson(), "formulas");
		this.registry = registry;
	}

	// Adds the data pack formulas (replacing same ids); the others stay.
	public void load(ResourceManager manager) { onResourceManagerReload(manager); }
	@Override
	protected void apply(Map<ResourceLocation, JsonElement> map, ResourceManager manager, ProfilerFiller profiler) {
		map.forEach((file, json) -> Formula.CODEC.parse(JsonOps.INSTANCE, json).ifSuccess(formula -> {
			String path = file.getPath();
			boolean fluid = path.startsWith("fluid/");
			if (fluid || path.startsWith("item/")) path = path.substring(path.indexOf('/') + 1);
			ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getNamespace(), path);
			if (fluid) registry.registerFluid(id, formula);
			else registry.register(id, formula);
		}).ifError(e -> LogUtils.getLogger().error("Bad formula {}: {}", file, e.message())));
	}
}
