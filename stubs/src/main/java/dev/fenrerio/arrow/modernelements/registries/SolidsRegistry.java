// Stand-in for ModernElements' SolidsRegistry: each chemical's dust and nugget by name.
package dev.fenrerio.arrow.modernelements.registries;

import dev.architectury.registry.registries.RegistrySupplier;
import dev.fenrerio.arrow.modernelements.ModernElements;
import dev.fenrerio.arrow.modernelements.data.IChemicalDefinition;
import dev.fenrerio.arrow.modernelements.items.ChemicalItem;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

public class SolidsRegistry {
	private static final Map<String, RegistrySupplier<Item>> DUSTS = new LinkedHashMap<>(), NUGGETS = new LinkedHashMap<>();

	public static void register(IChemicalDefinition def) {
		DUSTS.put(def.getName(), item(def, "_dust"));
		NUGGETS.put(def.getName(), item(def, "_nugget"));
	}

	private static RegistrySupplier<Item> item(IChemicalDefinition def, String suffix) {
		return ModernElements.register(BuiltInRegistries.ITEM, def.getName() + suffix, new ChemicalItem(def, new Item.Properties()));
	}

	public static RegistrySupplier<Item> getDust(String name) { return DUSTS.get(name); }
	public static RegistrySupplier<Item> getNugget(String name) { return NUGGETS.get(name); }
	public static Map<String, RegistrySupplier<Item>> getAllDusts() { return Collections.unmodifiableMap(DUSTS); }
}
