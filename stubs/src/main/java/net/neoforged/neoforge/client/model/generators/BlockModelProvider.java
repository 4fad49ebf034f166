// Stand-in for NeoForge's BlockModelProvider: existing models only.
package net.neoforged.neoforge.client.model.generators;
import net.minecraft.resources.ResourceLocation;
public class BlockModelProvider {
	public ModelFile.ExistingModelFile getExistingFile(ResourceLocation path) {
		ModelFile.ExistingModelFile file = new ModelFile.ExistingModelFile(path.getPath().contains("/") ? path
				: ResourceLocation.fromNamespaceAndPath(path.getNamespace(), "block/" + path.getPath()));
		file.assertExistence();
		return file;
	}
}
