// Stand-in for NeoForge's RegisterCapabilitiesEvent: attaches block capability providers to blocks.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
	/**
	 * Only block registration is offered here; NeoForge's event also registers block-entity,
	 * entity and item providers.
	 */
	public <T, C> void registerBlock(BlockCapability<T, C> capability, IBlockCapabilityProvider<T, C> provider, Block... blocks) {
		if (blocks.length == 0) throw new IllegalArgumentException("Must register at least one block");
		for (Block block : blocks) {
			if (block == null) throw new NullPointerException("Null block for " + capability.name());
			capability.providers.computeIfAbsent(block, b -> new java.util.ArrayList<>()).add(provider);
		}
	}
}
