// Stand-in for NeoForge's NeoForge: holds the game event bus, which refuses listeners for mod-bus events.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public class NeoForge {
	public static final IEventBus EVENT_BUS = BusBuilder.builder().classChecker(type -> {
		if (IModBusEvent.class.isAssignableFrom(type))
			throw new IllegalArgumentException("IModBusEvent " + type.getName() + " is posted on the mod bus; listen there, not on NeoForge.EVENT_BUS");
	}).build();
}
