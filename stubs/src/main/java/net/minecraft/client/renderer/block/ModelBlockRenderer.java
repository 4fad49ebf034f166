// Stand-in for Minecraft's ModelBlockRenderer: renderModel records model, pose, light.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class ModelBlockRenderer {
	public void renderModel(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model,
							float red, float green, float blue, int packedLight, int packedOverlay) {
		// Ignores state, colour and overlay, where Minecraft emits tinted quads.
		consumer.record(model, pose.pose(), packedLight);
	}
}
