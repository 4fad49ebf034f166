// Stand-in for ModernElements' IElementRegistry: the element items by atomic number.
package dev.fenrerio.arrow.modernelements.api.registries;

import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.world.item.Item;

public interface IElementRegistry {
	RegistrySupplier<Item> getSupplier(int atomicNumber);
}
