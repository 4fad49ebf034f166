// Stand-in for Minecraft's ModelManager: the model registered at a location, else missing.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.ModelEvent;

public class ModelManager {
	public static final BakedModel MISSING = new BakedModel(new ModelResourceLocation(ResourceLocation.withDefaultNamespace("builtin/missing"), "missing"));
	public BakedModel getModel(ModelResourceLocation l) { return ModelEvent.RegisterAdditional.registered().contains(l) ? new BakedModel(l) : MISSING; }
}
