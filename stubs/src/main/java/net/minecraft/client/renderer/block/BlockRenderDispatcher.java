// Stand-in for Minecraft's BlockRenderDispatcher: model shaper and renderer.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
	private final BlockModelShaper shaper = new BlockModelShaper();
	private final ModelBlockRenderer renderer = new ModelBlockRenderer();
	public BlockModelShaper getBlockModelShaper() { return shaper; }
	public ModelBlockRenderer getModelRenderer() { return renderer; }
}
