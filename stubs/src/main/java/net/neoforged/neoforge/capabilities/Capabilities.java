// Stand-in for NeoForge's Capabilities: the block item-handler and fluid-handler capabilities.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;
import org.jetbrains.annotations.Nullable;

/**
 * Only block capabilities exist in this stub; NeoForge also defines entity and item ones.
 */
public final class Capabilities {
	public static final class ItemHandler {
		public static final BlockCapability<IItemHandler, @Nullable Direction> BLOCK =
				BlockCapability.createSided(ResourceLocation.fromNamespaceAndPath("neoforge", "item_handler"), IItemHandler.class);
	}

	public static final class FluidHandler {
		public static final BlockCapability<IFluidHandler, @Nullable Direction> BLOCK =
				BlockCapability.createSided(ResourceLocation.fromNamespaceAndPath("neoforge", "fluid_handler"), IFluidHandler.class);
	}
}
