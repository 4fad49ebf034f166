// Stand-in for Minecraft's BlockModelShaper: leads to the model manager.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.ModelManager;

public class BlockModelShaper {
	private final ModelManager modelManager = new ModelManager();
	public ModelManager getModelManager() { return modelManager; }
}
