// Stand-in for ModernElements' ModItemRegistry: the chemical containers.
package dev.fenrerio.arrow.modernelements.registries;

import dev.architectury.registry.registries.RegistrySupplier;
import dev.fenrerio.arrow.modernelements.ModernElements;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

public class ModItemRegistry {
	public static final RegistrySupplier<Item> DUST_JAR = container("dust_jar"), FLUID_VIAL = container("fluid_vial"),
			GAS_CYLINDER = container("gas_cylinder"), RADIOACTIVE_CASK = container("radioactive_cask"),
			ERLENMEYER_FLASK = container("erlenmeyer_flask"), CRUCIBLE = container("crucible"), BEAKER = container("beaker"),
			CANISTER = container("canister"), AMBER_BOTTLE = container("amber_bottle"), ROUND_BOTTOM_FLASK = container("round_bottom_flask"),
			PETRI_DISH = container("petri_dish"), TEST_TUBE = container("test_tube");

	private static RegistrySupplier<Item> container(String name) {
		return ModernElements.register(BuiltInRegistries.ITEM, name, new Item(new Item.Properties()));
	}
}
