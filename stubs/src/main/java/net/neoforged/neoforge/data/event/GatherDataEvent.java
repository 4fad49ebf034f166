// Stand-in for NeoForge's GatherDataEvent: mod-bus event of the data run with its generator, lookup provider and server/client flags.
package net.neoforged.neoforge.data.event;

import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class GatherDataEvent extends Event implements IModBusEvent {
	private final DataGenerator generator;
	private final CompletableFuture<HolderLookup.Provider> lookupProvider;
	private final boolean server, client;

	public GatherDataEvent(DataGenerator generator, CompletableFuture<HolderLookup.Provider> lookupProvider, boolean server, boolean client) {
		this.generator = generator;
		this.lookupProvider = lookupProvider;
		this.server = server;
		this.client = client;
	}

	public DataGenerator getGenerator() { return generator; }
	public CompletableFuture<HolderLookup.Provider> getLookupProvider() { return lookupProvider; }
	public boolean includeServer() { return server; }
	public boolean includeClient() { return client; }
}
