/*
 * Provides an empty init that accepts the mod event bus, while the block items are declared by the
 * item() calls in CABlockRegistry.
 */
package dev.fenrerio.createalchemy.registries;

import net.neoforged.bus.api.IEventBus;

public class CAItemRegistry {
    public static void init(IEventBus modEventBus) {

    }
}
