// Stand-in for NeoForge's ModelEvent: RegisterAdditional keeps the extra models asked for, which the client's ModelManager reads.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ModelEvent extends Event {
	public static class RegisterAdditional extends ModelEvent implements IModBusEvent {
		/**
		 * One static set is shared by all events here, while NeoForge's event fills the set it was
		 * built with.
		 */
		private static final Set<ModelResourceLocation> MODELS = new LinkedHashSet<>();

		public void register(ModelResourceLocation model) {
			if (!model.variant().equals("standalone"))
				throw new IllegalArgumentException("Side-loaded models must use the 'standalone' variant: " + model);
			MODELS.add(model);
		}

		public static Set<ModelResourceLocation> registered() { return Collections.unmodifiableSet(MODELS); }
	}
}
