// Stand-in for ModernElements' LiquidsRegistry: each chemical's liquid (modernelements:liquid_<name>).
package dev.fenrerio.arrow.modernelements.registries;

import dev.architectury.registry.registries.RegistrySupplier;
import dev.fenrerio.arrow.modernelements.ModernElements;
import dev.fenrerio.arrow.modernelements.data.IChemicalDefinition;
import dev.fenrerio.arrow.modernelements.fluids.ChemicalFluid;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.material.FlowingFluid;

public class LiquidsRegistry {
	private static final Map<String, RegistrySupplier<FlowingFluid>> FLUIDS = new HashMap<>();

	public static void register(IChemicalDefinition def) {
		FLUIDS.put(def.getName(), ModernElements.register(BuiltInRegistries.FLUID, "liquid_" + def.getName(), (FlowingFluid) new ChemicalFluid(def)));
	}

	public static RegistrySupplier<FlowingFluid> getFluid(String name) { return FLUIDS.get(name); }
}
