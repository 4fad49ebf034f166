// Stand-in for Registrate's RegistrateItemModelProvider: collects item models.
package com.tterrag.registrate.providers;
import com.google.gson.JsonObject;
import com.simibubi.create.foundation.data.CreateRegistrate;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.model.generators.BlockModelProvider;
public class RegistrateItemModelProvider {
	private CreateRegistrate owner;
	public Map<ResourceLocation, Supplier<JsonObject>> models = new LinkedHashMap<>();
	public RegistrateItemModelProvider(CreateRegistrate owner) { this.owner = owner; }
	public ResourceLocation modLoc(String path) { return owner.id(path); }
	/**
	 * Returns nothing and keeps only the parent, where Registrate returns the item model builder.
	 */
	public void withExistingParent(String name, ResourceLocation parent) {
		JsonObject o = new JsonObject();
		o.addProperty("parent", new BlockModelProvider().getExistingFile(parent).getLocation().toString());
		models.put(modLoc("item/" + name), () -> o);
	}
}
