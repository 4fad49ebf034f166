// Stand-in for Minecraft's MultiBufferSource: buffers per layer; BufferSource records draws.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import org.joml.Matrix4f;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType renderType);
	class BufferSource implements MultiBufferSource {
		public record Drawn(RenderType type, Object model, Matrix4f pose, int light) {}
		public final List<Drawn> drawn = new ArrayList<>();
		public VertexConsumer getBuffer(RenderType type) {
			// Records each draw call, where Minecraft's buffers collect vertices.
			return (model, pose, light) -> drawn.add(new Drawn(type, model, new Matrix4f(pose), light));
		}
	}
}
