// Stand-in for Architectury's RegistrySupplier: a registered object together with its registry id.
package dev.architectury.registry.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public interface RegistrySupplier<T> extends Supplier<T> {
	ResourceLocation getId();
}
