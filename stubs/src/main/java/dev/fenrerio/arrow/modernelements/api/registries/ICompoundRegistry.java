// Stand-in for ModernElements' ICompoundRegistry: the compound items by type and by name.
package dev.fenrerio.arrow.modernelements.api.registries;

import dev.architectury.registry.registries.RegistrySupplier;
import dev.fenrerio.arrow.modernelements.data.CompoundType;
import java.util.List;
import java.util.Map;
import net.minecraft.world.item.Item;

public interface ICompoundRegistry {
	Map<CompoundType, List<RegistrySupplier<Item>>> getCompounds();
	RegistrySupplier<Item> getSupplier(String name);
}
