// Stand-in for Flywheel's PartialModel: extra model name.
package dev.engine_room.flywheel.lib.model.baked;
import net.minecraft.resources.ResourceLocation;
public class PartialModel {
	private ResourceLocation modelLocation;
	private PartialModel(ResourceLocation modelLocation) { this.modelLocation = modelLocation; }
	/**
	 * Only wraps the location, whereas Flywheel's version also caches each instance and holds its
	 * baked model.
	 */
	public static PartialModel of(ResourceLocation modelLocation) { return new PartialModel(modelLocation); }
	public ResourceLocation modelLocation() { return modelLocation; }
}
