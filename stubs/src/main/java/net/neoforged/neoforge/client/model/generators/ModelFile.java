// Stand-in for NeoForge's ModelFile: model location, checked.
package net.neoforged.neoforge.client.model.generators;
import net.minecraft.resources.ResourceLocation;
public abstract class ModelFile {
	protected ResourceLocation location;
	protected ModelFile(ResourceLocation location) { this.location = location; }
	public ResourceLocation getLocation() { return location; }
	public static class ExistingModelFile extends ModelFile {
		public ExistingModelFile(ResourceLocation location) { super(location); }
		public boolean exists() {
			// Looks for the JSON only on the classpath, unlike NeoForge, which checks through the
			// ExistingFileHelper.
			return ModelFile.class.getClassLoader().getResource("assets/" + location.getNamespace() + "/models/" + location.getPath() + ".json") != null;
		}
		public void assertExistence() { if (!exists()) throw new IllegalStateException("Model at " + location + " does not exist"); }
	}
}
